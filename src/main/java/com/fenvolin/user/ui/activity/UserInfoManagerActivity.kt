/*
 * Shows the account-security screen: it displays the signed-in user's mobile number masked and
 * sends taps on the password row to the password-edit route through SchemeManager. A null mobile
 * number or mask result shows empty text.
 */
package com.fenvolin.user.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.ValidateUtil
import com.fenvolin.user.R
import com.fenvolin.user.databinding.ActivityUserInfoManagerBinding
import com.fenvolin.user.viewmodel.UserViewModel

@Route(path = "/user/UserInfoManagerActivity")
class UserInfoManagerActivity :
    BaseBindingActivity<ActivityUserInfoManagerBinding, UserViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_user_info_manager
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvPhone.text =
            ValidateUtil.mobileEncrypt(UserInfoManager.getLoginInfo()?.loginAccount?.mobile) ?: ""
        // One shared listener instance serves every screen. It holds no state and ignores the
        // clicked view.
        mBinding.llPasswordEdit.setOnClickListener(PasswordEditClickListener.instance)
    }

    /**
     * Stateless handler: each click issues the same jump to the password-edit route, whatever view
     * was tapped.
     */
    class PasswordEditClickListener : View.OnClickListener {
        companion object {
            val instance: PasswordEditClickListener = PasswordEditClickListener()
        }
        override fun onClick(v: View?) {
            SchemeManager.startCommonJump("/user/UserPasswordEditActivity", true)
        }
    }

    override fun getDefaultTitle(): String {
        return "账户安全"
    }

    override fun getTitleBarMode(): Int {
        return  2
    }

}
