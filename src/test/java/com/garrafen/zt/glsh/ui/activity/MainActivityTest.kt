package com.garrafen.zt.glsh.ui.activity

import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.idle
import com.fenvolin.user.UserTestSupport.nextStarted
import com.fenvolin.webview.WebViewActivity
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.ui.fragment.TodoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.HashMap

/** The signed-in user's five main tabs, and the routes the app opens screens by. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    @Test
    fun tabsSwitchPagesAndTheTodoRouteSelectsItsType() {
        SchemeManager.startCommonJump("/app/tab")
        val controller = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup()
        val main = controller.get()
        idle()
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(2, pager.currentItem)
        UserTestSupport.clickText(main.window.decorView, "我的")
        assertEquals(4, pager.currentItem)
        UserTestSupport.clickText(main.window.decorView, "微应用")
        assertEquals(1, pager.currentItem)

        SchemeManager.startCommonJump("/app/tab?index=0&todoType=3")
        // MainActivity is singleTask: the running screen gets the new intent
        controller.newIntent(nextStarted()!!)
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(3, main.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().single().todoType)
        controller.pause().stop().destroy()
    }

    @Test
    fun schemeManagerOpensNativeRoutesWithParametersAndLinksInTheWebScreen() {
        SchemeManager.startCommonJump("/app/TodoSearchDetailActivity?type=2", params = hashMapOf<String, Any>("title" to "待阅"))
        val native = nextStarted()!!
        assertEquals(TodoSearchDetailActivity::class.java.name, native.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val params = native.getSerializableExtra("route_params_map") as HashMap<String, Any?>
        assertEquals(mapOf("type" to "2", "title" to "待阅"), params)

        SchemeManager.startCommonJump("http://127.0.0.1/pages/notice.html?web_view_title=通知")
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val webParams = web.getSerializableExtra("route_params_map") as HashMap<String, Any?>
        assertEquals("http://127.0.0.1/pages/notice.html?web_view_title=通知", webParams["web_view_url"])
        assertEquals("通知", webParams["web_view_title"])
    }
}
