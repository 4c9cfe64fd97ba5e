/*
 * Robolectric tests of the news list screen, opened by route against the stub backend with a
 * logged-in user. The first test pages through 12 items, ten per page, and then taps one item. The
 * second test makes a refresh fail after a page has loaded.
 */
package com.fenvolin.admin.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvolin.admin.AdminTestSupport
import com.fenvolin.admin.AdminTestSupport.open
import com.fenvolin.admin.AdminTestSupport.row
import com.fenvolin.admin.AdminTestSupport.waitFor
import com.fenvolin.admin.R
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.webview.WebViewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    @Before
    fun setUp() {
        AdminTestSupport.startBackend()
        AdminTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() {
        System.clearProperty("stubserver.down")
        AdminTestSupport.reset()
    }

    @Test
    fun pagesTenAtATimeShowsTheNextPageAndOpensATappedItem() {
        val screen = open<NewsActivity>("/admin/NewsActivity")
        val rv = screen.findViewById<RecyclerView>(R.id.rv_news)
        waitFor("first page") { rv.adapter!!.itemCount == 10 }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

        refresh.autoLoadMore()
        // The first page gives 10 items and the second adds 2, for 12 in all, so position 11 is
        // the last row.
        waitFor("second page") { rv.adapter!!.itemCount == 12 }
        assertEquals("应急演练提升处置能力", row(rv, 11).findViewById<TextView>(R.id.tv_news_title).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        refresh.autoLoadMore()
        waitFor("end of the list") {
            // The end of the list is detected through the toast's own tv_message view, since this
            // toast carries a custom view.
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.fenvolin.common.R.id.tv_message)?.text == "没有更多数据了"
        }
        // The third load-more added nothing, so the count stays at 12.
        assertEquals(12, rv.adapter!!.itemCount)

        row(rv, 3).performClick()
        val web = shadowOf(AdminTestSupport.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val item = (rv.adapter as BaseQuickAdapter<*, *>).getItem(3) as ConfigBlock
        // The tapped item's linkUrl reaches the web screen under web_view_url in the
        // route_params_map extra.
        assertEquals(item.linkUrl, (web.getSerializableExtra("route_params_map") as Map<*, *>)["web_view_url"])
    }

    @Test
    fun aRefreshThatFailsAfterAPageShowsTheEmptyView() {
        val screen = open<NewsActivity>("/admin/NewsActivity")
        val rv = screen.findViewById<RecyclerView>(R.id.rv_news)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        waitFor("first page") { rv.adapter!!.itemCount == 10 }

        System.setProperty("stubserver.down", "true")
        screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // The failed refresh drops the 10 loaded items and installs the adapter's empty view.
        waitFor("the empty view") { adapter.data.isEmpty() && adapter.hasEmptyView() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, rv.childCount)
        // Once the clock has moved on, the list's only child is the empty layout.
        assertEquals(adapter.emptyLayout, rv.getChildAt(0))
    }
}
