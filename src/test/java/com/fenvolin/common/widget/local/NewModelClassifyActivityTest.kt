package com.fenvolin.common.widget.local

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The micro-app container: its page, and the page's glsh bridge. */
@RunWith(RobolectricTestRunner::class)
class NewModelClassifyActivityTest {

    @Before
    fun login() {
        UserInfoManager.login(LoginInfo().apply { loginAccount = LoginAccount().apply { loginName = "zhangsan"; token = "tk" } })
    }

    @After
    fun logout() {
        UserInfoManager.logout()
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    private fun open(url: String): NewModelClassifyActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewModelClassifyActivity::class.java)
            .putExtra("url", url).putExtra("name", "请假申请")
        return Robolectric.buildActivity(NewModelClassifyActivity::class.java, intent).setup().get()
    }

    private fun bridge(activity: NewModelClassifyActivity) =
        shadowOf(activity.wv.view as WebView).getJavascriptInterface("glsh") as NewModelClassifyActivity.AndroidtoJs

    @Test
    fun loadsItsPageAndThePageClosesIt() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        assertEquals("file:///data/glsh_h5/leave/leave/index.html", shadowOf(activity.wv.view as WebView).lastLoadedUrl)
        bridge(activity).close()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goNextOpensTheNextPageForTheUserAndMayCloseThisOne() {
        val activity = open("file:///data/glsh_h5/leave/leave/index.html")
        bridge(activity).goNext("/pages/next.html?", "", false)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewModelClassifyActivity::class.java.name, next.component!!.className)
        assertEquals("https://h5.example/pages/next.html?userId=zhangsan", next.getStringExtra("url"))
        assertEquals("微应用", next.getStringExtra("name"))
        assertFalse(activity.isFinishing)
        bridge(activity).goNext("/pages/next.html?", "下一步", true)
        assertEquals("下一步", shadowOf(activity).nextStartedActivity.getStringExtra("name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reLoginAsksThenSendsToLoginAndClosesTheContainer() {
        val activity = open("https://h5.example/app")
        bridge(activity).reLogin()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("token") as TokenDialogFragment
        dialog.requireView().findViewById<android.view.View>(com.fenvolin.common.R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
