/*
 * Lets a signed-in user hand their login token to another app that opened this screen. The
 * caller's package and activity names arrive as extras, and the agree or cancel button relaunches
 * that activity with the token or with an empty string. When no one is signed in, it opens the
 * login screen and closes itself instead.
 */
package com.fenvolin.user.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.user.R
import com.fenvolin.user.databinding.ActivityAuthorizationBinding
import com.fenvolin.user.viewmodel.UserViewModel

class AuthorizationActivity
    : BaseBindingActivity<ActivityAuthorizationBinding, UserViewModel>() {

    override fun getLayoutRes(): Int = R.layout.activity_authorization

    override fun getDefaultTitle(): String = "管理三化账户授权"

    override fun getTitleBarMode(): Int = 2

    override fun initViews(savedInstanceState: Bundle?) {
        // The title bar's back arrow is hidden, but the system back key still closes the screen
        // through onBackPressed.
        titleBar?.showBack(false)
        if (!UserInfoManager.isLogin()) {
            val loginIntent = Intent(applicationContext, LoginActivity::class.java)
            startActivity(loginIntent)
            // Its buttons are set only when signed in: the caller asks again after the login
            finish()
            return
        }

        // back_url is compared with the calling package, so it must hold a package name. Any other
        // value is blanked, and both buttons then do nothing.
        var backUrl = intent.getStringExtra("back_url")
        // Only the app that started this screen for a result gets an answer
        if (backUrl == null || backUrl != callingPackage) {
            backUrl = ""
        }
        var backActivity = intent.getStringExtra("back_activity")
        if (backActivity == null) {
            backActivity = ""
        }

        mBinding.btnAgreeAuth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The token is read when the button is clicked, not when the listener is set.
                jumpToCaller(backUrl, backActivity, UserInfoManager.getLoginToken())
            }
        })
        mBinding.btnCancelAuth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                jumpToCaller(backUrl, backActivity, "")
            }
        })
    }

    // Back closes only this screen and sends nothing to the caller, unlike the cancel button.
    override fun onBackPressed() {
        finish()
    }

    // Returns to the calling app's activity, passing the auth code (empty when declined)
    private fun jumpToCaller(callerPkg: String, callerCls: String, token: String) {
        // If either name is empty it returns at once and leaves this screen open.
        if (TextUtils.isEmpty(callerPkg) || TextUtils.isEmpty(callerCls)) {
            return
        }
        // The screen finishes before the launch, so it closes even if starting the caller fails.
        finish()
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val comp = ComponentName(callerPkg, callerCls)
        // A missing or non-exported caller activity throws here, and the exception is ignored.
        try {
            intent.component = comp
            intent.putExtra("authCode", token)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
    }
}
