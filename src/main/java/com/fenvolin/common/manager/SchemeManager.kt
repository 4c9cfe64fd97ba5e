/*
 * Turns link strings into in-app navigation. startCommonJump first checks whether login is needed,
 * then sends http(s) links to startH5Url and every other link to startNativeUrl. The web path
 * wraps the link as parameters and calls startCommonJump again with "/webview/webview", so it also
 * ends in the native path. The native path matches the link against String constants of
 * RouteConfig, found by reflection, and opens that route through ARouter with the query values and
 * caller parameters in one map. splitForMap is a separate helper that builds query strings.
 */
package com.fenvolin.common.manager

import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.utils.LoginHelper

object SchemeManager {
    private const val JUMP_HTTPS = "https://"
    private const val JUMP_HTTP = "http://"
    private const val JUMP_NATIVE_SCHEME = "glsh://start"
    private const val JUMP_UNIAPP = "glsh://uniapp"
    private const val JUMP_FLUTTER = "glsh://flutter"
    private const val PAGE = "page"
    private const val AUTH = "auth"
    private const val APP_ID = "appId"


    @JvmStatic
    fun splitForMap(url: String, params: HashMap<String, Any>? = null): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        if (params != null && !params.isEmpty()) {
            var stringBuffer: StringBuffer? = null
            for ((key, value) in params) {
                if (!TextUtils.isEmpty(key)) {
                    if (stringBuffer == null) {
                        stringBuffer = StringBuffer()
                        if (!url.contains("?")) {
                            stringBuffer.append("?")
                        } else {
                            stringBuffer.append("&")
                        }
                    } else {
                        stringBuffer.append("&")
                    }
                    stringBuffer.append(key)
                    stringBuffer.append("=")
                    stringBuffer.append(value)
                }
            }
            return url + (stringBuffer?.toString() ?: "")
        }
        return url
    }

    @JvmStatic
    fun startCommonJump(
        detailUrl: String?,
        isNeedLogin: Boolean = false,
        params: Map<String, Any>? = null
    ) {
        // The caller's login requirement is checked before the url, so a logged-out user is sent
        // to login even when the url is empty.
        if (isNeedLogin && !UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }
        if (detailUrl == null || detailUrl.isEmpty()) {
            return
        }
        val url = detailUrl.trim()
        val httpUrl = Uri.parse(url)
        if (httpUrl != null) {
            // Opaque URIs, such as "mailto:x" with no slash after the scheme, are dropped here.
            if (httpUrl.isOpaque) {
                return
            }
            // A query "auth=1" inside the link itself also forces login.
            if (httpUrl.getQueryParameter(AUTH) == "1"
                && !UserInfoManager.isLogin()
            ) {
                LoginHelper.startLogin()
                return
            }
            if (url.startsWith(JUMP_HTTP) || url.startsWith(JUMP_HTTPS)) {
                startH5Url(url, params)
            } else {
                startNativeUrl(url, params)
            }
        }
    }

    private fun startH5Url(detailUrl: String, params: Map<String, Any>? = null) {
        val httpUrl = Uri.parse(detailUrl)
        var title = ""
        if (params != null && !params.isEmpty()) {
            // A non-empty String title in params wins over any title in the link's query. Only the
            // title and the url reach the web page; other params entries are not forwarded.
            if (params["web_view_title"] is String) {
                title = params["web_view_title"] as String
                if (!TextUtils.isEmpty(title)) {
                    startCommonJump(
                        "/webview/webview",
                        params = addWebTitle(params["web_view_title"] as String)
                            .apply { put("web_view_url", httpUrl.toString()) })
                    return
                }
            }
        }

        // Otherwise the title comes from the link's own web_view_title query value, or stays
        // empty.
        if (httpUrl.queryParameterNames != null && !httpUrl.queryParameterNames.isEmpty()) {
            for (name in httpUrl.queryParameterNames) {
                if ("web_view_title" == name) {
                    title = httpUrl.getQueryParameter(name) ?: ""
                }
            }
        }
        startCommonJump(
            "/webview/webview",
            params = addWebTitle(title).apply {
                put("web_view_url", httpUrl.toString())
            })
    }

    private fun startNativeUrl(detailUrl: String, params: Map<String, Any>? = null) {
        // An empty result means no RouteConfig constant matched, and nothing is opened.
        val schemeUrl = transferNativeUrl(detailUrl)
        if (TextUtils.isEmpty(schemeUrl)) {
            return
        }
        val appUri = Uri.parse(schemeUrl)
        val appParamsMap = HashMap<String, Any?>()
        if (appUri.queryParameterNames != null && !appUri.queryParameterNames.isEmpty()) {
            for (key in appUri.queryParameterNames) {
                appParamsMap.put(key, appUri.getQueryParameter(key))
            }
        }
        // Caller params are added after the query values, so on a duplicate key the caller's value
        // replaces the query's.
        if (params != null && !params.isEmpty()) {
            for ((key, value) in params) {
                appParamsMap.put(key, value)
            }
        }
        // appUri.path leaves out the query, so the route is built from the path alone and the
        // query values travel only inside the map.
        ARouter.getInstance().build(appUri.path).withSerializable("route_params_map", appParamsMap)
            .navigation()
    }

    private fun transferNativeUrl(detailUrl: String): String {
        if (TextUtils.isEmpty(detailUrl)) {
            return ""
        }
        var baseUrl = detailUrl
        var params = ""
        if (detailUrl.contains("?")) {
            val paramIndex = detailUrl.indexOf("?")
            baseUrl = detailUrl.substring(0, paramIndex)
            params = detailUrl.substring(paramIndex)
        }
        var key = ""
        if (!TextUtils.isEmpty(baseUrl)) {
            key = if (baseUrl.startsWith(JUMP_NATIVE_SCHEME)) {
                if (baseUrl.contains("/")) {
                    // The substring keeps the last slash, so only the final path segment is
                    // matched, together with its leading "/".
                    val pageIndex = baseUrl.lastIndexOf("/")
                    baseUrl.substring(pageIndex)
                } else {
                    ""
                }
            } else {
                baseUrl
            }
        }
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        if (RouteConfig::class.java.declaredFields.isEmpty()) {
            return ""
        }
        var result = ""
        // Static fields are read in declaredFields order and non-String values are skipped, so the
        // first matching constant wins.
        for (prop in RouteConfig::class.java.declaredFields) {
            prop.isAccessible = true
            val value = prop.get(null)
            if (value !is String) continue

            if (!TextUtils.isEmpty(value)) {
                if (baseUrl.startsWith(JUMP_NATIVE_SCHEME)) {
                    if (value.contains(key)) {
                        result = value + params
                        break
                    }
                } else if (value == key) {
                    result = value + params
                    break
                }
            }
        }
        return result
    }

    /**
     * A new mutable map is returned so callers can add web_view_url to it.
     */
    fun addWebTitle(webTitle: String): HashMap<String, Any> {
        return hashMapOf(Pair("web_view_title", webTitle))
    }

    fun startPage(block: ConfigBlock?) {
        block?:return
        // A block with a null link becomes "", which startCommonJump ignores.
        startCommonJump(block.linkUrl?:"")
    }
}
