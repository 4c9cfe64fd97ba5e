/*
 * Drives AuthorizationActivity under Robolectric against the stub backend. setUp starts the
 * backend, clears any stored login and signs in, so every test has a known token, and tearDown
 * resets shared state. ask builds the activity with return-target extras and fakes the calling
 * package. answer pops the next started intent, checks that it targets the named return activity,
 * and reads its authCode extra.
 */
package com.fenvolin.user.ui.activity

import android.content.ComponentName
import android.content.Intent
import com.fenvolin.common.manager.UserInfoManager
import com.garrafen.zt.glsh.AppTestSupport
import com.garrafen.zt.glsh.AppTestSupport.app
import com.garrafen.zt.glsh.AppTestSupport.nextStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another app starts this screen for a result, asking for the signed-in user's token and naming its package and activity to return to. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationActivityTest {

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
        UserInfoManager.logout()
        AppTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    private fun ask(caller: String = "com.example.caller"): AuthorizationActivity {
        val controller = Robolectric.buildActivity(AuthorizationActivity::class.java, Intent(app, AuthorizationActivity::class.java)
            .putExtra("back_url", "com.example.caller").putExtra("back_activity", "com.example.caller.AuthActivity"))
        // The calling package is set on the shadow before setup() runs the lifecycle, so the
        // activity already sees it when it starts; passing a caller other than back_url is how the
        // third test checks that the token is withheld.
        shadowOf(controller.get()).setCallingActivity(ComponentName(caller, "$caller.MainActivity"))
        return controller.setup().get()
    }

    private fun answer(): String {
        val back = nextStarted()!!
        assertEquals("com.example.caller", back.component!!.packageName)
        assertEquals("com.example.caller.AuthActivity", back.component!!.className)
        // The extra must be present even on cancel, since the !! throws on a missing one.
        return back.getStringExtra("authCode")!!
    }

    @Test
    fun agreeHandsTheTokenBack() {
        val activity = ask()
        activity.mBinding.btnAgreeAuth.performClick()
        assertTrue(activity.isFinishing)
        val token = answer()
        assertTrue(token.isNotEmpty())
        assertEquals(UserInfoManager.getLoginToken(), token)
    }

    @Test
    fun cancelHandsBackNothing() {
        val activity = ask()
        activity.mBinding.btnCancelAuth.performClick()
        assertTrue(activity.isFinishing)
        // Cancel still starts the return activity, but with an empty authCode rather than none.
        assertEquals("", answer())
    }

    @Test
    fun agreeHandsNoTokenToAnAppOtherThanTheCaller() {
        val activity = ask(caller = "com.example.other")
        activity.mBinding.btnAgreeAuth.performClick()
        assertNull(nextStarted())
    }

    @Test
    fun withoutLoginItOpensTheLoginAndCloses() {
        // setUp signed in, so this logs out again and idles, letting the logout settle before the
        // activity is built.
        UserInfoManager.logout()
        AppTestSupport.idle()
        val activity = ask()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
