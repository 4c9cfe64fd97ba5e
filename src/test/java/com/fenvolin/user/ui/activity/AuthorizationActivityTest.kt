package com.fenvolin.user.ui.activity

import android.content.Intent
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.app
import com.fenvolin.user.UserTestSupport.nextStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another app asks for the signed-in user's token, naming its package and activity to return to. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserInfoManager.logout()
        UserTestSupport.login("zhangsan", "zs123456")
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    private fun ask(): AuthorizationActivity = UserTestSupport.launch(Intent(app, AuthorizationActivity::class.java)
        .putExtra("back_url", "com.example.caller").putExtra("back_activity", "com.example.caller.AuthActivity"))

    private fun answer(): String {
        val back = nextStarted()!!
        assertEquals("com.example.caller", back.component!!.packageName)
        assertEquals("com.example.caller.AuthActivity", back.component!!.className)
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
        assertEquals("", answer())
    }
}
