/*
 * Lets a signed-in user change the password using three text fields: old, new and confirmation.
 * Each field's text watcher recomputes whether the submit view is enabled. A click runs the checks
 * and, if they pass, shows a loading dialog and calls UserViewModel.changePassword. The result
 * comes back through passwordChangedLiveData, observed in initData, which hides the dialog and
 * closes the screen only on success.
 */
package com.fenvolin.user.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.user.R
import com.fenvolin.user.databinding.ActivityUserPasswordEditBinding
import com.fenvolin.user.viewmodel.UserViewModel

@Route(path = "/user/UserPasswordEditActivity")
class UserPasswordEditActivity : BaseBindingActivity<ActivityUserPasswordEditBinding, UserViewModel>() {

    override fun getLayoutRes(): Int = R.layout.activity_user_password_edit

    override fun getDefaultTitle(): String = "密码更改"

    override fun getTitleBarMode(): Int = 2

    override fun initData() {
        // The view model posts false when the request fails, so the dialog is dismissed for either
        // outcome. Only true shows the success toast and finishes the activity. A null or false
        // value leaves the user on the form to retry.
        mViewModel?.passwordChangedLiveData?.observe(this, Observer<Boolean> { changed ->
            dismissLoadingDialog()
            if (changed != null && changed) {
                ToastUtil.showShort("修改密码成功！")
                finish()
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts disabled because all fields are empty at first; in this code only the three
        // watchers below turn it back on.
        mBinding.tvEdit.isEnabled = false
        mBinding.etOldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })
        mBinding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })
        mBinding.etNewPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        mBinding.tvEdit.setOnClickListener { view ->
            submitPasswordChange()
        }
    }

    /**
     * Values are trimmed before checking, so surrounding spaces are neither sent nor compared: a
     * new password of "abc " and a confirmation of "abc" count as equal. The emptiness checks
     * repeat what the enabled state already enforces, but the match between new password and
     * confirmation is checked only here.
     */
    fun submitPasswordChange() {
        val oldPwd = mBinding.etOldPassword.text.toString().trim()
        val newPwd = mBinding.etNewPassword.text.toString().trim()
        val sureNewPwd = mBinding.etNewPasswordConfirm.text.toString().trim()
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showShort("请输入旧密码")
            return
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showShort("请输入新密码")
            return
        }
        if (TextUtils.isEmpty(sureNewPwd)) {
            ToastUtil.showShort("请输入确认新密码")
            return
        }
        if (newPwd != sureNewPwd) {
            ToastUtil.showShort("请确认两次输入的新密码一致")
            return
        }
        showLoadingDialog()
        mViewModel?.changePassword(oldPwd, newPwd)
    }

    fun updateSubmitEnabled() {
        val oldPwd = mBinding.etOldPassword.text.toString().trim()
        val newPwd = mBinding.etNewPassword.text.toString().trim()
        val sureNewPwd = mBinding.etNewPasswordConfirm.text.toString().trim()
        // Enabled only when all three trimmed values are non-empty, so a field holding only spaces
        // keeps the button off.
        mBinding.tvEdit.isEnabled = !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(sureNewPwd)
    }
}
