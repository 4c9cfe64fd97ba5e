/*
 * Holds app version, device, login and push identifiers and turns them into the common parameter
 * map for requests, merged with caller entries. The init block fills the login, push token and
 * device id fields at construction. Both map builders read UserInfoManager, CacheDataUtil and
 * PhoneUtils again at call time, so those keys reflect current state rather than the fields. The
 * two builders differ only in that the login one never adds loginToken or loginName.
 */
package com.fenvolin.common.base

import android.os.Build

import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.utils.CacheDataUtil

import com.blankj.utilcode.util.PhoneUtils

import java.io.Serializable

open class BaseRequestParam : Serializable {

    /**
     * Must be set to a non-null value before either builder runs, because both insert appKey!!.
     */
    var appKey: String? = ""
    var xiaomaAppId: String = ""

    /**
     * Captured once at construction, so every map built from one instance carries the same
     * timestamp.
     */
    var timeRequest: Long = System.currentTimeMillis()

    // APP版本
    var versionName: String = "1.6.2"
    var versionCode: String = "162"

    /**
     * These Build values are read when the object is created.
     */
    var phoneVersion: String = Build.VERSION.RELEASE
    var phoneModel: String = Build.MODEL
    var phoneManufacturer: String = Build.MANUFACTURER

    // 设备类型
    var deviceType: Int = 1
    var deviceId: String? = null

    // 凭证
    var loginToken: String? = null
    var loginAccountId: String? = null
    var loginName: String? = null

    // 渠道标识
    var channelName: String? = null
    var channelId: Int? = null


    var pushToken: String? = null

    /**
     * The base init runs before any subclass property initializers; setCommonParams touches only
     * fields declared here.
     */
    init {
        setCommonParams()
    }

    private fun setCommonParams() {
        // When logged out, loginToken and loginName stay null; when logged in without account
        // info, they become empty strings.
        if (UserInfoManager.isLogin()) {
            loginToken = UserInfoManager.getLoginInfo()?.loginAccount?.token ?: ""
            loginName = UserInfoManager.getLoginInfo()?.loginAccount?.loginName ?: ""
        }
        pushToken = CacheDataUtil.pushToken ?: ""
        deviceId = PhoneUtils.getDeviceId()
    }

    /**
     * Caller entries are copied last, so they replace common keys of the same name; for example,
     * passing "deviceType" to "2" replaces "1". Several values go out under two keys, such as
     * versionname and versionName, or devicetype and clientType.
     */
    fun addCommonParamWithMap(map: Map<String, Any>? = null): Map<String, Any> {
        val requestParam: MutableMap<String, Any> = mutableMapOf()
        // A fixed value that does not depend on any field.
        requestParam["appId"] = "xianmetro"
        requestParam["versionname"] = versionName
        requestParam["devicetype"] = deviceType.toString()
        requestParam["clientType"] = deviceType.toString()
        requestParam["phoneversion"] = phoneVersion
        requestParam["xiaomaAppId"] = "${xiaomaAppId}"
        requestParam["appKey"] = appKey!!
        requestParam["timeRequest"] = "$timeRequest"
        requestParam["versionName"] = "$versionName"
        requestParam["versionCode"] = "$versionCode"
        requestParam["phoneVersion"] = "$phoneVersion"
        requestParam["phoneModel"] = "$phoneModel"
        requestParam["phoneManufacturer"] = "$phoneManufacturer"
        requestParam["deviceType"] = "$deviceType"
        // When logged out, the login keys are left out entirely rather than sent empty.
        if (UserInfoManager.isLogin()) {
            requestParam["loginToken"] = UserInfoManager.getLoginInfo()?.loginAccount?.token ?: ""
            requestParam["loginName"] = UserInfoManager.getLoginInfo()?.loginAccount?.loginName ?: ""
        }
        requestParam["pushToken"] = CacheDataUtil.pushToken ?: ""
        // A null device id is sent as an empty string.
        requestParam["deviceId"] = PhoneUtils.getDeviceId() ?: ""
        // A null or empty map adds nothing.
        if (!map.isNullOrEmpty()) {
            for ((k, v) in map) {
                requestParam[k] = v
            }
        }
        return requestParam
    }


    /**
     * Builds the same map as addCommonParamWithMap but never adds login credentials, even when a
     * user is logged in.
     */
    fun addLoginParamWithMap(map: Map<String, Any>? = null): Map<String, Any> {
        val requestParam: MutableMap<String, Any> = mutableMapOf()
        requestParam["appId"] = "xianmetro"
        requestParam["versionname"] = versionName
        requestParam["devicetype"] = deviceType.toString()
        requestParam["clientType"] = deviceType.toString()
        requestParam["phoneversion"] = phoneVersion
        requestParam["xiaomaAppId"] = "${xiaomaAppId}"
        requestParam["appKey"] = appKey!!
        requestParam["timeRequest"] = "$timeRequest"
        requestParam["versionName"] = "$versionName"
        requestParam["versionCode"] = "$versionCode"
        requestParam["phoneVersion"] = "$phoneVersion"
        requestParam["phoneModel"] = "$phoneModel"
        requestParam["phoneManufacturer"] = "$phoneManufacturer"
        requestParam["deviceType"] = "$deviceType"
        requestParam["pushToken"] = CacheDataUtil.pushToken ?: ""
        requestParam["deviceId"] = PhoneUtils.getDeviceId() ?: ""
        if (!map.isNullOrEmpty()) {
            for ((k, v) in map) {
                requestParam[k] = v
            }
        }
        return requestParam
    }

}
