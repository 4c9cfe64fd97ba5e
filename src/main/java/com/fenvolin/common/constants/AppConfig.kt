/*
 * Holds app-wide settings in one object: server and web hosts, payment channel and card type
 * codes, vendor keys, error codes, version strings, notification and login parameter keys, and tab
 * indices. Two system properties, read once when the object first loads, can redirect API_HOST and
 * the web addresses. The two protocol addresses also switch between a test and a live server by
 * BaseApp.isDebug.
 */
package com.fenvolin.common.constants

import com.fenvolin.common.base.BaseApp

/**
 * Kotlin runs these initializers top to bottom on first access, so WEB_HOST is set before
 * PRIVACY_PROTOCOL and USER_PROTOCOL call webUrl. Moving those two above WEB_HOST would make
 * webUrl see null and return the address unchanged.
 */
object AppConfig {
    /**
     * A fixed false, independent of BaseApp.isDebug, which is what picks the test or live protocol
     * addresses below.
     */
    val IS_DEBUG = false
    /** The server the app talks to; the system property glsh.api.host points it elsewhere (tests, local runs). */
    val API_HOST: String = System.getProperty("glsh.api.host") ?: "https://api.example"
    /** The system property glsh.web.host, when given, takes the place of the scheme and host of the fixed web addresses. */
    private val WEB_HOST: String? = System.getProperty("glsh.web.host")

    /** A fixed web address, on glsh.web.host when that is given (tests, local runs). */
    @JvmStatic
    fun webUrl(url: String): String = WEB_HOST?.let { url.replaceFirst(Regex("^\\w+://[^/]+"), it) } ?: url
    /**
     * A compile-time constant, so unlike API_HOST it ignores glsh.api.host and keeps this address
     * in every run.
     */
    const val HOST = "https://api.transit.example"

    const val MANAGER_HOST = "https://manager.transit.example"


    const val H5_HOST = "https://h5.transit.example"

    const val CITY_CODE = "000000"
    const val CITY_NAME = "xx"

    const val CLIENT_TYPE = 1

    /**
     * 以下三部分用于充值接口支付方式
     */
    const val SELF_POST_PAY_CHANNEL_ALI = "1"
    const val SELF_POST_PAY_CHANNEL_WECHAT = "2"
    const val SELF_POST_PAY_CHANNEL_UNION = "3"
    const val SELF_POST_PAY_CHANNEL_CMB = "4"

    const val AUTH_TYPE_ALIPAY = 1

    /**
     * Declared var, not const, so any code may reassign these codes at runtime, and later readers
     * of AppConfig see the new value.
     */
    var DEBIT_TYPE = "01"   //借记卡
    var CREDIT_TYPE = "02"  //信用卡
    var IDENTIFY_TYPE = "01"


    const val XIAOMA_APP_ID = ""
    const val WX_APP_ID = ""
    const val APP_ID = "your_app_id"

    //请填写在友盟后台申请的应用的appKey
    const val UMENG_KEY = ""

    //请填写在极光后台申请应用的appKey
    const val JPUSH_KEY = ""
    //请填写在bugly后台申请应用的appId
    const val BUGLY_APP_ID = ""
    /**
     * 高德地图APIkey
     */
    @JvmField
    val AMAP_KEY = ""
    // 行为验证码
    const val YJYZ_APP_KEY = ""
    const val YJYZ_APP_SECRET = ""
    const val defaultLogTag = "transit"
    const val ALI_PAY_BINDED_ERR_CODE = "C012997"
    const val TEL_BINDED_ERR_CODE = "C012996"
    const val UNKNOWN_ERR_CODE = "-1000"

    /**
     * VERSION_CODE equals VERSION_NAME with the dots removed (1.6.2 gives 162), but they are
     * separate literals, so changing one leaves the other as it is.
     */
    const val VERSION_CODE = "162"
    const val VERSION_NAME = "1.6.2"
    const val APPLICATION_ID = "com.garrafen.zt.glsh"

    const val CARD_TYPE_SELF = "SELF_CARD_001"
    const val CHANNEL_AGENT_OPENED_FLAG = "1"

    const val CHANNEL_TYPE_PHONE_NUMBER = 0
    const val CHANNEL_TYPE_ALIPAY = 1
    const val CHANNEL_TYPE_WXPAY = 2

    const val REGISTER_STATUS_PHONE_NOT_YET = 0
    const val REGISTER_STATUS_SUCCESS = 1
    const val REGISTER_STATUS_LOCKED = 2

    //通知控制
    const val USERCENTER_REMIND = "usercenter_remind"
    const val USERCENTER_REMIND_RING = "usercenter_remind_ring"
    const val USERCENTER_REFRESH = "usercenter_refresh"
    var USERCENTER_AUTO_SETTING_NONE = 0
    var USERCENTER_AUTO_SETTING_10 = 10
    var USERCENTER_AUTO_SETTING_15 = 15
    var USERCENTER_REMIND_AHEAD_0 = 0
    var USERCENTER_REMIND_AHEAD_1 = 1
    var USERCENTER_REMIND_AHEAD_2 = 2
    var USERCENTER_REMIND_AHEAD_3 = 3

    const val TQR_PAY_WAY_ALI = "1"

    var PRIVACY_PROTOCOL = webUrl(if (BaseApp.isDebug)
        "http://test.transit.example:8888/portal/#/app-policy"
        else "http://www.transit.example:8101/portal-admin/#/app-policy")
    var USER_PROTOCOL = webUrl(if (BaseApp.isDebug)
        "http://test.transit.example:8888/portal/#/app-agreement"
    else "http://www.transit.example:8101/portal-admin/#/app-agreement")

    var NATIVE_MAIN_TAB = "glsh://start/native/tab"
    var NATIVE_SCAN = "glsh://start/native/scan"

    //性别:男
    const val GENDER_MALE = "1"

    //性别:女
    const val GENDER_FEMALE = "2"

    //性别：保密
    const val GENDER_SECRET = "3"

    var DEFAULT_MAIN_PAGE_TAB_0 = 0
    var DEFAULT_MAIN_PAGE_TAB_1 = 1
    var DEFAULT_MAIN_PAGE_TAB_2 = 2
    var DEFAULT_MAIN_PAGE_TAB_3 = 3
    var DEFAULT_MAIN_PAGE_TAB_4 = 4

    //登录参数
     const val LOGIN_PARAMS_PROCESS_TYPE = "login_params_process_type"
     const val LOGIN_PARAMS_CHANNEL_TYPE = "login_params_channel_type"
     const val LOGIN_PARAMS_PHONE_NUMBER = "login_params_phone_number"
     const val LOGIN_PARAMS_USERID = "login_params_userid"
     const val LOGIN_PARAMS_VERIFY_CODE = "login_params_verify_code"

}
