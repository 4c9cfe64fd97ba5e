package com.fenvolin.user.ui.activity

import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.R
import com.fenvolin.user.UserTestSupport
import com.fenvolin.user.UserTestSupport.lastToast
import com.fenvolin.user.UserTestSupport.nextStarted
import com.fenvolin.user.UserTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Uses lisi: the stub keeps the changed password for the rest of the run. */
@RunWith(RobolectricTestRunner::class)
class UserPasswordEditActivityTest {

    @Before
    fun setUp() {
        UserTestSupport.startBackend()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() = UserTestSupport.reset()

    @Test
    fun changedPasswordIsTheOneLoginUsesNext() {
        UserTestSupport.login("lisi", "ls123456")
        val security: UserInfoManagerActivity = UserTestSupport.open("/user/UserInfoManagerActivity", needLogin = true)
        assertEquals("138****0002", security.mBinding.tvPhone.text.toString())
        security.mBinding.llPasswordEdit.performClick()
        val edit: UserPasswordEditActivity = UserTestSupport.launch(nextStarted()!!)
        with(edit.mBinding) {
            etOldPassword.setText("ls123456")
            etNewPassword.setText("ls654321")
            etNewPasswordConfirm.setText("ls654320")
            tvEdit.performClick()
            assertEquals("请确认两次输入的新密码一致", lastToast())
            etNewPasswordConfirm.setText("ls654321")
            tvEdit.performClick()
        }
        waitFor("the change") { edit.isFinishing }
        assertEquals("修改密码成功！", lastToast())
        assertEquals("ls654321", UserInfoManager.getLoginPassword())

        // auto-login on the next start uses the new password
        ARouter.getInstance().build("/user/LoginActivity").navigation()
        val auto: LoginActivity = UserTestSupport.launch(nextStarted()!!)
        waitFor("auto-login") { auto.isFinishing }

        // and so does a login by hand after logging out
        UserInfoManager.logout()
        ARouter.getInstance().build("/user/LoginActivity").withInt("loginJumpStatus", 1).navigation()
        val login: LoginActivity = UserTestSupport.launch(nextStarted()!!)
        login.findViewById<EditText>(R.id.et_user).setText("lisi")
        login.findViewById<EditText>(R.id.et_password).setText("ls654321")
        login.findViewById<android.view.View>(R.id.iv_check).performClick()
        login.findViewById<android.view.View>(R.id.tv_login).performClick()
        waitFor("login with the new password") { login.isFinishing }
        assertTrue(UserInfoManager.isLogin())
    }

    @Test
    fun wrongOldPasswordShowsServerMessageAndStays() {
        UserTestSupport.login("zhangsan", "zs123456")
        val edit: UserPasswordEditActivity = UserTestSupport.open("/user/UserPasswordEditActivity", needLogin = true)
        with(edit.mBinding) {
            etOldPassword.setText("nope")
            etNewPassword.setText("zs000000")
            etNewPasswordConfirm.setText("zs000000")
            tvEdit.performClick()
        }
        waitFor("the server's message") { lastToast() == "原密码错误" }
        assertFalse(edit.isFinishing)
        assertEquals("zs123456", UserInfoManager.getLoginPassword())
    }
}
