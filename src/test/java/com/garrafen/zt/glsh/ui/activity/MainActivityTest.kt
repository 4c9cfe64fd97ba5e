package com.garrafen.zt.glsh.ui.activity

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fenvolin.common.manager.SchemeManager
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.AppTestSupport.idle
import com.garrafen.zt.glsh.AppTestSupport.nextStarted
import com.fenvolin.webview.WebViewActivity
import com.garrafen.zt.glsh.R
import com.garrafen.zt.glsh.ui.fragment.TodoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        AppTestSupport.startBackend()
        AppTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun tabsSwitchPagesAndTheTodoRouteSelectsItsType() {
        SchemeManager.startCommonJump("/app/tab")
        // Without an index the route opens page 2, the middle tab.
        val controller = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup()
        val main = controller.get()
        idle()
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(2, pager.currentItem)
        // Tabs are found by their label text. 我的 is page 4 and 微应用 is page 1.
        AppTestSupport.clickText(main.findViewById(R.id.tab_bar), "我的")
        assertEquals(4, pager.currentItem)
        AppTestSupport.clickText(main.findViewById(R.id.tab_bar), "微应用")
        assertEquals(1, pager.currentItem)

        SchemeManager.startCommonJump("/app/tab?index=0&todoType=3")
        // MainActivity is singleTask: the running screen gets the new intent
        controller.newIntent(nextStarted()!!)
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(3, main.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().single().todoType)
        // The activity is taken down so that it does not outlast the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun aStartWithAnIndexOpensThatTabAndTodoType() {
        SchemeManager.startCommonJump("/app/tab?index=0&todoType=3")
        val main = AppTestSupport.launch<MainActivity>(nextStarted()!!)
        assertEquals(0, main.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        val todo = main.supportFragmentManager.fragments.filterIsInstance<TodoFragment>().single()
        assertEquals(3, todo.todoType)
        assertTrue(todo.requireView().findViewById<View>(R.id.rl_to_read).isSelected)
        assertFalse(todo.requireView().findViewById<View>(R.id.rl_thing).isSelected)
    }

    @Test
    fun schemeManagerOpensNativeRoutesWithParametersAndLinksInTheWebScreen() {
        // The query value type=2 arrives as the string "2", while title comes from params. Both
        // end up in one map.
        SchemeManager.startCommonJump("/app/TodoSearchDetailActivity?type=2", params = hashMapOf<String, Any>("title" to "待阅"))
        val native = nextStarted()!!
        assertEquals(TodoSearchDetailActivity::class.java.name, native.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val params = native.getSerializableExtra("route_params_map") as HashMap<String, Any?>
        assertEquals(mapOf("type" to "2", "title" to "待阅"), params)

        // A URL that is not an app route opens the web screen. The whole URL becomes web_view_url,
        // and its web_view_title query value becomes the title.
        SchemeManager.startCommonJump("http://127.0.0.1/pages/notice.html?web_view_title=通知")
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val webParams = web.getSerializableExtra("route_params_map") as HashMap<String, Any?>
        assertEquals("http://127.0.0.1/pages/notice.html?web_view_title=通知", webParams["web_view_url"])
        assertEquals("通知", webParams["web_view_title"])
    }
}
