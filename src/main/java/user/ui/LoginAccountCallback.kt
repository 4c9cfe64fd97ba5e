/*
 * Turns an authenticated LoginAccount into the stored session by passing it to
 * UserInfoManager.login, and does nothing for null. Because it is a Function1, it can be handed
 * straight to subscribeData as the success callback.
 */
package user.ui

import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo

class LoginAccountCallback private constructor() : Function1<LoginAccount?, Unit> {

    fun saveLoginAccount(account: LoginAccount?) {
        account?.let {
            val loginInfo = LoginInfo()
            // Credentials come from UserInfoManager's current values, so the new session keeps the
            // same login name and password.
            it.password = UserInfoManager.getLoginPassword()
            it.loginName = UserInfoManager.getLoginName()
            loginInfo.loginAccount = it
            UserInfoManager.login(loginInfo)
        }
    }

    override fun invoke(account: LoginAccount?) {
        saveLoginAccount(account)
    }

    companion object {
        /**
         * Shared stateless instance; the private constructor allows no other.
         */
        val instance = LoginAccountCallback()
    }
}
