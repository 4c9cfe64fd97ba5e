/*
 * Keeps the current login in memory, mirrors it to CacheDataUtil under one key and announces
 * changes on LiveDataBus. The init block restores the cached LoginInfo on first use, so a saved
 * session counts as logged in from the start. login and bindPhoneLogin set both the info and the
 * flag, both updateUserInfo overloads change only the info, and logout clears both. Every String
 * getter returns an empty string while the flag is false or the field is missing.
 */
package com.fenvolin.common.manager

import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.CacheDataUtil

object UserInfoManager {
    private const val USER_CENTER_LOGIN_ACCOUNT = "USER_CENTER_LOGIN_ACCOUNT"
    private const val STR_DEFAULT_VALUE = ""

    /**
     * Only the flag is volatile. mLoginInfo is a plain field that is written alongside the flag in
     * the same methods.
     */
    @Volatile
    private var mIsLogin = false
    private var mLoginInfo: LoginInfo? = null

    init {
        mLoginInfo = CacheDataUtil.getData(
            USER_CENTER_LOGIN_ACCOUNT,
            LoginInfo::class.java
        )
        // The flag comes only from whether the cache returned info; no separate flag is stored.
        mIsLogin = mLoginInfo != null
    }

    /**
     * 登录账户
     */
    fun login(loginInfo: LoginInfo?) {
        // Passing null clears the login in memory, but unlike logout it hands null to saveData and
        // posts null on both channels.
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        // Observers of LOGIN_SUCCESS and of BIND_PHONE_SUCCESS both receive the new info, whereas
        // bindPhoneLogin posts only on BIND_PHONE_SUCCESS.
        LiveDataBus.getInstance().with("LOGIN_SUCCESS", LoginInfo::class.java)
            .postValue(mLoginInfo)
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java)
            .postValue(mLoginInfo)
    }

    fun bindPhoneLogin(loginInfo: LoginInfo?) {
        mLoginInfo = loginInfo
        mIsLogin = loginInfo != null
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        LiveDataBus.getInstance().with("BIND_PHONE_SUCCESS", LoginInfo::class.java)
            .postValue(mLoginInfo)
    }

    fun updateUserInfo(loginInfo: LoginInfo?) {
        // mIsLogin is left unchanged here. A null argument while logged in therefore makes the
        // getters return empty strings while isLogin stays true.
        mLoginInfo = loginInfo
        CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, loginInfo)
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java)
            .postValue(mLoginInfo)
    }

    fun updateUserInfo(
        avatar: String? = null,
        password: String? = null
    ) {
        // The stored account object is edited in place, and a null argument keeps that field as it
        // is. Nothing is saved or posted when loginAccount is null.
        if (!mIsLogin) {
            return;
        }
        mLoginInfo?.loginAccount?.let {
            avatar?.let { value ->
                it.headimage = value
            }
            password?.let { value ->
                it.password = value
            }
            CacheDataUtil.saveData(USER_CENTER_LOGIN_ACCOUNT, mLoginInfo)
            LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java)
                .postValue(mLoginInfo)
        }
    }

    /**
     * 退出
     */
    fun logout() {
        // Repeat calls do nothing, so LOGOUT is posted only once for each logged-in session.
        if (!mIsLogin) {
            return
        }
        mLoginInfo = null
        mIsLogin = false
        CacheDataUtil.removeDataForKey(USER_CENTER_LOGIN_ACCOUNT)
        LiveDataBus.getInstance().with("LOGOUT", Boolean::class.java)
            .postValue(true)
    }

    /**
     * 获取登录令牌
     */
    fun getLoginToken(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.token ?: STR_DEFAULT_VALUE
    }

    /**
     * 获取登录用户名
     */
    fun getLoginName(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.loginName ?: STR_DEFAULT_VALUE
    }

    /**
     * 获取登录密码
     */
    fun getLoginPassword(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.password ?: STR_DEFAULT_VALUE
    }

    fun getAvatar(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.headimage ?: STR_DEFAULT_VALUE
    }

    fun getDisplayName(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.displayName ?: STR_DEFAULT_VALUE
    }

    fun getFullName(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.fullname ?: STR_DEFAULT_VALUE
    }

    fun getIdCard(): String {
        if (!mIsLogin) {
            return STR_DEFAULT_VALUE
        }
        return mLoginInfo?.loginAccount?.idcard ?: STR_DEFAULT_VALUE
    }

    fun getLoginInfo(): LoginInfo? {
        return mLoginInfo
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return mIsLogin
    }
}
