/*
 * Robolectric tests that open MainActivity at tab index 2 against the stub backend, with a
 * logged-in user, and check the admin home tab through the fragment's binding. Each test first
 * waits until the news list holds five items, which marks the home config as loaded. Taps are
 * checked by reading the next started activity from the application shadow. Setting
 * stubserver.down makes loads fail, which drives the empty-view test.
 */
package app.admin.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvolin.admin.AdminTestSupport
import com.fenvolin.admin.AdminTestSupport.app
import com.fenvolin.admin.AdminTestSupport.idle
import com.fenvolin.admin.AdminTestSupport.row
import com.fenvolin.admin.AdminTestSupport.rows
import com.fenvolin.admin.AdminTestSupport.waitFor
import com.fenvolin.admin.R
import com.fenvolin.admin.model.AdminConfig
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 管理三化 tab, in MainActivity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class AdminFragmentTest {

    @Before
    fun setUp() {
        AdminTestSupport.startBackend()
        AdminTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() {
        // This runs even when an assertion ended the test early, so a failing backend never leaks
        // into the next test.
        System.clearProperty("stubserver.down")
        AdminTestSupport.reset()
    }

    private fun openTab(): AdminFragment {
        val main: FragmentActivity = AdminTestSupport.open("/app/tab?index=2")
        idle()
        // single() fails the test if the tab was not added, or was added more than once.
        return main.supportFragmentManager.fragments.filterIsInstance<AdminFragment>().single()
    }

    private fun started(): String {
        val intent = shadowOf(app).nextStartedActivity
        // The result keeps only the text after the last dot of the class name. nextStartedActivity
        // also consumes the intent, so each call checks the next launch.
        return intent.component!!.className.substringAfterLast('.')
    }

    @Test
    fun showsBannerGridNoticesAndNewsFromHomeLoadAndEntriesOpenTheirScreens() {
        val tab = openTab()
        val b = tab.mBinding
        // The banner, grid and notices are asserted only after this wait, since they come from the
        // same home load.
        waitFor("the home config") { b.rvNews.adapter!!.itemCount == 5 }
        assertEquals(View.VISIBLE, b.banner.visibility)
        assertEquals(3, b.banner.realCount)
        assertEquals(listOf("会议室预约", "门禁码"), rows(b.rvHomeGridView).map { it.findViewById<TextView>(R.id.tv_fun_btn).text.toString() })
        assertEquals(5, b.vfNotice.childCount)
        assertTrue((0 until 5).all { b.vfNotice.getChildAt(it).findViewById<TextView>(R.id.tv_notice).text.startsWith("· ") })
        assertEquals("集团公司召开年中工作会议", row(b.rvNews, 0).findViewById<TextView>(R.id.tv_news_title).text.toString())

        row(b.rvNews, 0).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals("com.fenvolin.webview.WebViewActivity", web.component!!.className)
        val news = (b.rvNews.adapter as BaseQuickAdapter<*, *>).getItem(0) as ConfigBlock
        // The web screen receives the tapped item's linkUrl under web_view_url inside the
        // route_params_map extra.
        assertEquals(news.linkUrl, (web.getSerializableExtra("route_params_map") as Map<*, *>)["web_view_url"])
        row(b.rvHomeGridView, 1).performClick()
        assertEquals("QrcodeActivity", started())
        b.llSearch.performClick()
        assertEquals("DimSearchActivity", started())
        b.ivMore.performClick()
        assertEquals("NewsActivity", started())
    }

    @Test
    fun linkWithSpacesAroundItOpensItsScreen() {
        val b = openTab().mBinding
        waitFor("the home config") { b.rvNews.adapter!!.itemCount == 5 }
        ((b.rvNews.adapter as BaseQuickAdapter<*, *>).getItem(0) as ConfigBlock).linkUrl = " /admin/NewsActivity\n"
        row(b.rvNews, 0).performClick()
        assertEquals("NewsActivity", started())
    }

    @Test
    fun aGridAppWithoutImageShowsItsName() {
        val tab = openTab()
        val b = tab.mBinding
        waitFor("the home config") { b.rvNews.adapter!!.itemCount == 5 }
        // Posting straight to the view model's LiveData replaces the grid without a network load,
        // and idle() lets the observer rebind the rows.
        tab.mViewModel!!.adminConfigLiveData.value = AdminConfig(appliance = mutableListOf(ApplianceConfigBlack(name = "通讯录")))
        idle()
        assertEquals(listOf("通讯录"), rows(b.rvHomeGridView).map { it.findViewById<TextView>(R.id.tv_fun_btn).text.toString() })
    }

    @Test
    fun failedLoadShowsTheEmptyViewRefreshRecoversAndAnAppRecordReloads() {
        System.setProperty("stubserver.down", "true")
        val b = openTab().mBinding
        waitFor("the empty view") { b.clEmpty.visibility == View.VISIBLE }
        // While the load fails, the empty view replaces the refresh layout rather than sitting
        // beside it.
        assertEquals(View.GONE, b.refreshLayout.visibility)

        System.clearProperty("stubserver.down")
        // The property is cleared first, so this retry succeeds and the content returns with all 5
        // news items.
        b.tvRefresh.performClick()
        waitFor("the content") { b.refreshLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.clEmpty.visibility)
        assertEquals(5, b.rvNews.adapter!!.itemCount)

        // A recorded app ("update_local_history") reloads the whole config.
        System.setProperty("stubserver.down", "true")
        // The property is set again before the event, so the empty view can only reappear if the
        // bus event started a new load.
        LiveDataBus.getInstance().with("update_local_history", Boolean::class.java).postValue(true)
        waitFor("the reload") { b.clEmpty.visibility == View.VISIBLE }
    }
}
