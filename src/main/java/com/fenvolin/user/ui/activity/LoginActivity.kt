/*
 * Signs a user in with a name and password, and wipes cache directories, cookies and WebView
 * databases every time the screen opens. On start it tries an automatic login, first with text
 * already in the fields, then with the saved name and password, unless the intent's
 * loginJumpStatus is 1. With neither available, it only checks for an update. Manual and automatic
 * logins both go through the view model, and the observer in initData opens the main tab on
 * success or checks for an update on failure.
 */
package com.fenvolin.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.AppHelper
import com.fenvolin.common.manager.NewUpdateManager
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.user.R
import com.fenvolin.user.databinding.ActivityLoginBinding
import com.fenvolin.user.viewmodel.UserViewModel

import java.io.File

/**
 * Registered under this route path so other modules can open it by path rather than by class.
 */
@Route(path = "/user/LoginActivity")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding, UserViewModel>() {
    override fun getLayoutRes(): Int = R.layout.activity_login

    override fun getTitleBarType(): Int = 0

    // A value of 1 disables the automatic login on start
    private var loginJumpStatus = -1

    override fun getDataFromIntent(intent: Intent?) {
        // A missing extra leaves -1, so automatic login stays on.
        loginJumpStatus = getIntExtra("loginJumpStatus", -1)
    }

    /**
     * Dismissal is ignored, so closing the update dialog leaves the user on this screen.
     */
    private val checkVersionDialogCheckListener: NewUpdateManager.DialogCheckListener = object : NewUpdateManager.DialogCheckListener {
        override fun onDismiss() {
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs before any login and clears both the platform and the com.tencent.smtt cookie
        // stores.
        clearWebData(this)
        // The button starts disabled and the agreement box unticked. The text watchers enable the
        // button once both fields hold non-blank text.
        mBinding.tvLogin.isEnabled = false
        mBinding.ivCheck.isSelected = false
        mBinding.tvLoginProtocol.text = createProtocolSpannable()
        // LinkMovementMethod makes the protocol spans clickable, and the transparent highlight
        // hides the tap flash.
        mBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvLoginProtocol.highlightColor = Color.TRANSPARENT
        mBinding.etUser.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateLoginButtonState()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateLoginButtonState()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mViewModel?.fetchThemeGray()
        if (loginJumpStatus != 1) {
            // Text already in the fields takes priority over the saved credentials.
            val etUserStr = mBinding.etUser.text.toString().trim()
            val etPwdStr = mBinding.etPassword.text.toString().trim()
            if (!TextUtils.isEmpty(etUserStr) && !TextUtils.isEmpty(etPwdStr)) {
                autoLogin()
            } else if (!TextUtils.isEmpty(UserInfoManager.getLoginPassword()) && !TextUtils.isEmpty(UserInfoManager.getLoginName())) {
                // Setting the saved text fires the watchers, so the button state updates before
                // autoLogin runs.
                mBinding.etUser.setText(UserInfoManager.getLoginName())
                mBinding.etPassword.setText(UserInfoManager.getLoginPassword())
                autoLogin()
            } else {
                // With no credentials only the update check runs here. Otherwise it runs later,
                // only if the login fails.
                mViewModel?.checkVersion()
            }
        }
    }

    private fun updateLoginButtonState() {
        // The fields are trimmed before checking, so spaces alone keep the button disabled.
        val etUserStr = mBinding.etUser.text.toString().trim()
        val etPwdStr = mBinding.etPassword.text.toString().trim()
        mBinding.tvLogin.isEnabled = !(TextUtils.isEmpty(etUserStr) || TextUtils.isEmpty(etPwdStr))
    }

    private fun clearCaches(context: Context) {
        deleteDir(context.cacheDir)
        // The external cache is cleared only when external storage is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    fun clearWebData(context: Context) {
        clearCaches(context)
        // createInstance is called before each CookieManager is fetched.
        CookieSyncManager.createInstance(BaseApp.appContext)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(BaseApp.appContext)
        val cookieManager2 = com.tencent.smtt.sdk.CookieManager.getInstance()
        cookieManager2.removeAllCookie()
        // If baseApp is null, the WebView databases are kept.
        BaseApp.baseApp?.deleteDatabase("webview.db")
        BaseApp.baseApp?.deleteDatabase("webviewCache.db")
    }

    /**
     * Deletes depth first: children first, stopping at the first failure, then the directory
     * itself. For example, a directory with one undeletable file returns false and keeps itself
     * and any later entries. A plain file skips the loop and is deleted directly, and null returns
     * false.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            // list() can return null; orEmpty turns that into no children.
            for (file in dir.list().orEmpty()) {
                val doDelete = deleteDir(File(dir, file))
                if (!doDelete) {
                    return false
                }
            }

        }
        return dir != null && dir.delete()
    }

    private fun createProtocolSpannable(): SpannableString {
        val text = resources.getString(R.string.login_protocol_tips)
        val userProtocol = getString(R.string.use_protocol)
        val userIndex = text.indexOf(userProtocol)
        val privacyProtocol = getString(R.string.privacy_protocol)
        val privacyIndex = text.indexOf(privacyProtocol)
        // Each span starts one character before its phrase and is always 6 characters long,
        // whatever the phrase's length. A phrase found at index 10 gets the range 9 to 15, end
        // exclusive.
        val userStart = userIndex - 1
        val userEnd = userStart + 6
        val privacyStart = privacyIndex - 1
        val privacyEnd = privacyStart + 6
        val spannableString = SpannableString(text)
        // The click span and the colour span share one range. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        spannableString.setSpan(UserProtocolSpan(), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(
            resources.getColor(com.fenvolin.common.R.color.app_blue_2)), userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PrivacyProtocolSpan(), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(
            resources.getColor(com.fenvolin.common.R.color.theme)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Tapping the agreement box toggles its selected state, and that state stands for consent.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_login -> attemptLogin()

            R.id.iv_check -> {
                mBinding.ivCheck.isSelected = !mBinding.ivCheck.isSelected
            }
        }
    }

    private fun attemptLogin() {
        // Consent is checked first, so the empty-field toasts appear only after the box is ticked.
        if (!mBinding.ivCheck.isSelected) {
            ToastUtil.showShort("请阅读并同意用户协议和隐私协议")
            return
        }
        val userStr = mBinding.etUser.text.toString().trim()
        if (TextUtils.isEmpty(userStr)) {
            ToastUtil.showShort("用户名不能为空")
            return
        }
        val pwdStr = mBinding.etPassword.text.toString().trim()
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtil.showShort("密码不能为空")
            return
        }
        // The loading dialog is closed by the loginInfoLiveData observer.
        showLoadingDialog()
        mViewModel?.login(userStr, pwdStr)
    }

    private fun autoLogin() {
        val etUserStr = mBinding.etUser.text.toString().trim()
        val etPwdStr = mBinding.etPassword.text.toString().trim()
        // Automatic login ticks the agreement box itself and skips attemptLogin's consent and
        // empty checks.
        mBinding.tvLogin.isEnabled = true
        mBinding.ivCheck.isSelected = true
        showLoadingDialog()
        mViewModel?.login(etUserStr, etPwdStr)
    }

    override fun initData() {
        mViewModel?.loginInfoLiveData?.observe(this, Observer { loginInfo ->
            dismissLoadingDialog()
            // A null loginInfo counts as failure. Success opens the /app/tab route and closes this
            // screen.
            if (loginInfo != null) {
                SchemeManager.startCommonJump("/app/tab")
                finish()
            } else {
                // Every failed login, manual or automatic, triggers another update check.
                mViewModel?.checkVersion()
            }
        })
        mViewModel?.checkVersionLiveData?.observe(this, Observer { checkVersionResponse ->
            if (checkVersionResponse != null) {
                // Auto-install is on, and the update UI is shown only for a non-null response.
                val newUpdateManager = NewUpdateManager.Builder(this@LoginActivity).isAutoInstall(true).build()
                newUpdateManager.setDialogCheckListener(checkVersionDialogCheckListener)
                newUpdateManager.showUpdateUI(checkVersionResponse)
            }
        })
        // Fed by fetchThemeGray in initViews. The whole window turns gray or returns to its
        // default look.
        mViewModel?.themeGrayLiveData?.observe(this, Observer { isGray ->
            if (isGray) {
                AppHelper.setViewGray(window.decorView)
            } else {
                AppHelper.setViewDefault(window.decorView)
            }
        })

    }

}
