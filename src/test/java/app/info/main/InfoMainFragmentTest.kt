/*
 * A Robolectric test of the info tab, opened as MainActivity tab index 3 against the stub backend
 * with a logged-in user. One adapter serves all three indicator tabs, and selecting a tab replaces
 * its data. The test tells the tabs apart by item type, item count and footer count.
 */
package app.info.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvolin.admin.AdminTestSupport
import com.fenvolin.admin.AdminTestSupport.idle
import com.fenvolin.admin.AdminTestSupport.waitFor
import com.fenvolin.info.R
import com.fenvolin.info.model.NewsTypeItems
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import news.adapter.NewsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 资讯 tab, in MainActivity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class InfoMainFragmentTest {

    @Before
    fun setUp() {
        AdminTestSupport.startBackend()
        AdminTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = AdminTestSupport.reset()

    @Test
    fun eachTabLoadsItsOwnModelAndPages() {
        val main: FragmentActivity = AdminTestSupport.open("/app/tab?index=3")
        idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<InfoMainFragment>().single()
        val b = tab.mBinding
        val adapter = b.rvNews.adapter as NewsAdapter
        // Pairs each item's type with its title; the !! fails the test if an item has no data or
        // no title.
        fun shown() = adapter.data.map { it.itemType to it.data!!.primaryTitle!! }
        fun select(i: Int, count: Int) {
            b.llIndicator.getChildAt(i).performClick()
            // Both the exact count and non-empty titles must hold before the indicator check. Only
            // the selected tab's v_current_tag is VISIBLE, and the other two are INVISIBLE, not
            // GONE.
            waitFor("tab $i") { adapter.data.size == count && shown().all { it.second != "" } }
            assertEquals((0 until 3).map { if (it == i) View.VISIBLE else View.INVISIBLE },
                (0 until 3).map { b.llIndicator.getChildAt(it).findViewById<View>(R.id.v_current_tag).visibility })
        }
        assertEquals(listOf("图片新闻", "最新资讯", "通知公告"), (0 until 3).map { b.llIndicator.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })

        // 图片新闻 (MODE05): image-top rows, one short page with the footer and no load-more.
        waitFor("the first tab") { adapter.data.size == 4 }
        assertEquals(List(4) { NewsTypeItems.TYPE_IMG }, shown().map { it.first })
        // One footer marks that no more pages follow; the full first page of the next tab, with 10
        // rows, has none.
        assertEquals(1, adapter.footerLayoutCount)

        // 通知公告 (MODE02): notice rows.
        select(2, 6)
        assertEquals(List(6) { NewsTypeItems.TYPE_NOTICE }, shown().map { it.first })
        assertEquals("关于国庆节放假安排的通知", shown()[0].second)

        // 最新资讯 (MODE03): a full first page, then the last two on load-more.
        select(1, 10)
        assertEquals(0, adapter.footerLayoutCount)
        // autoLoadMore fires the load-more callback as a user pull would, and the second page adds
        // 2 items, so 10 + 2 = 12.
        b.refreshLayout.autoLoadMore()
        waitFor("the second page") { adapter.data.size == 12 }
        assertEquals(List(12) { NewsTypeItems.TYPE_NEWS }, shown().map { it.first })
        assertEquals("应急演练提升处置能力", shown()[11].second)
        assertEquals(1, adapter.footerLayoutCount)
    }
}
