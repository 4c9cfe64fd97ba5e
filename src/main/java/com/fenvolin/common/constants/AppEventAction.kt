/*
 * Groups event action names by subject as constants in companion objects of nested interfaces,
 * read as AppEventAction.User.LOGIN_SUCCESS. The Appliance values are lowercase, while each User
 * value repeats its own constant name in capitals.
 */
package com.fenvolin.common.constants

interface AppEventAction {

    interface Appliance {
        companion object {
            const val UPDATE_LOCAL_HISTORY = "update_local_history"
            const val UPDATE_MY_APPLIANCE = "update_my_appliance"
        }
    }


    interface User {
        companion object {
            const val USER_REAL_NAME_STATE_UPDATE = "USER_REAL_NAME_STATE_UPDATE"//实名认证
            const val LOGIN_SUCCESS = "LOGIN_SUCCESS"//登录成功
            const val LOGIN_AGAIN = "LOGIN_AGAIN"//重新登录
            const val LOGOUT = "LOGOUT"//退出登录
            const val LOGIN_CANCEL = "LOGIN_CANCEL"//取消登录
            const val CLOSE_UNREGISTER = "CLOSE_UNREGISTER"//未注册退出
            const val BIND_PHONE_SUCCESS = "BIND_PHONE_SUCCESS"//绑定好手机号
            const val USER_INFO_UPDATE="USER_INFO_UPDATE"
        }
    }
}
