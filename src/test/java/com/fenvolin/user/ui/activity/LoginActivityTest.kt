/*
 * Checks LoginActivity against the stub backend, starting each test signed out. openLogin goes
 * through the router the way the app does and then launches the intent that the router recorded.
 * The tests cover the agreement check, a server-side rejection, automatic re-login from a stored
 * account, and the start-up cache cleanup. Login results are read back from UserInfoManager, so
 * the stored name, password and token are part of what is checked.
 */
package com.fenvolin.user.ui.activity

import android.content.ContextWrapper
import android.content.Intent
import android.os.Environment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.R
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.AppTestSupport.idle
import com.garrafen.zt.glsh.AppTestSupport.lastToast
import com.garrafen.zt.glsh.AppTestSupport.nextStarted
import com.garrafen.zt.glsh.AppTestSupport.waitFor
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun openLogin(): LoginActivity {
        // The router only records the start on the application, so nextStarted() supplies the
        // intent that launch then turns into a live activity.
        ARouter.getInstance().build("/user/LoginActivity").navigation()
        return AppTestSupport.launch(nextStarted()!!)
    }

    @Test
    fun loginNeedsAgreementThenStoresAccountAndOpensMainTab() {
        val activity = openLogin()
        activity.findViewById<EditText>(R.id.et_user).setText("zhangsan")
        activity.findViewById<EditText>(R.id.et_password).setText("zs123456")
        activity.findViewById<android.view.View>(R.id.tv_login).performClick()
        // The first click has not ticked the agreement box, so it only toasts and sends no
        // request.
        assertEquals("请阅读并同意用户协议和隐私协议", lastToast())
        activity.findViewById<android.view.View>(R.id.iv_check).performClick()
        activity.findViewById<android.view.View>(R.id.tv_login).performClick()
        waitFor("login") { activity.isFinishing }
        assertEquals("zhangsan", UserInfoManager.getLoginName())
        assertEquals("zs123456", UserInfoManager.getLoginPassword())
        // the main tab, once MainActivity is in the build
        var started: Intent? = nextStarted()
        // Other starts may be queued ahead of the main tab, so this drains the intents until one
        // whose class ends in MainActivity, or until none are left.
        while (started != null && !started.component!!.className.endsWith("MainActivity")) started = nextStarted()
        assertEquals("com.garrafen.zt.glsh.ui.activity.MainActivity", started?.component?.className)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val activity = openLogin()
        activity.findViewById<EditText>(R.id.et_user).setText("zhangsan")
        activity.findViewById<EditText>(R.id.et_password).setText("wrong")
        activity.findViewById<android.view.View>(R.id.iv_check).performClick()
        activity.findViewById<android.view.View>(R.id.tv_login).performClick()
        waitFor("the server's message") { lastToast() == "用户名或密码错误" }
        // Idling after the toast lets any late callback run before the test asserts that the
        // screen stayed open and nothing was stored.
        idle()
        assertFalse(activity.isFinishing)
        assertFalse(UserInfoManager.isLogin())
    }

    @Test
    fun storedAccountLogsInAgainOnNextStart() {
        // A real login stores the account and a token; the screen is expected to fill in the
        // stored name and sign in again by itself, and the check that the token changed proves
        // that a new request was made.
        AppTestSupport.login("zhangsan", "zs123456")
        val token = UserInfoManager.getLoginToken()
        val activity = openLogin()
        assertEquals("zhangsan", activity.findViewById<EditText>(R.id.et_user).text.toString())
        waitFor("auto-login") { activity.isFinishing }
        assertTrue(UserInfoManager.getLoginToken().isNotEmpty() && UserInfoManager.getLoginToken() != token)
    }

    @Test
    fun startUpCleanupBearsMountedStorageWithoutExternalCache() {
        // Storage reports as mounted, but the wrapper below returns no external cache dir, so
        // clearWebData must survive that null and still delete the internal cache file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = openLogin()
        val cached = File(activity.cacheDir, "page.tmp").apply { writeText("x") }
        activity.clearWebData(object : ContextWrapper(activity) {
            override fun getExternalCacheDir(): File? = null
        })
        assertFalse(cached.exists())
    }
}
