/*
 * Rewrites each outgoing request to carry a token header and a map of common parameters: app
 * version, device build fields, and the login token and name while the user is logged in. Where
 * the parameters go depends on the request: query parameters for GET, extra fields for a form
 * body, merged keys for any other body, which is treated as JSON, and none for multipart.
 * updateLoginParams runs before every rewrite so the map matches the current login state.
 */
package com.fenvolin.common.network

import android.os.Build
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.UserInfoManager
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.squareup.moshi.Types
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class ParameterInterceptor : Interceptor {
    /**
     * Built once per interceptor from package info and build fields. Only the login entries change
     * later, each time in a new map, so requests on other threads iterate a map that nothing changes.
     */
    @Volatile
    private var commonParamsMap: ArrayMap<String, String>
    init {
        val packageInfo =
            BaseApp.appContext.packageManager.getPackageInfo(BaseApp.appContext.packageName, 0)
        commonParamsMap = arrayMapOf(
            "xiaomaAppId" to "",
            "appKey" to "",
            "versionName" to packageInfo.versionName,
            "versionCode" to "${packageInfo.versionCode}",
            "phoneVersion" to Build.VERSION.RELEASE,
            "phoneModel" to Build.MODEL,
            "phoneManufacturer" to Build.MANUFACTURER,
            "deviceType" to "1"
        )
    }

    /**
     * Swaps in a copied map only when login state and map disagree: logged in without loginToken
     * adds loginToken and loginName, logged out with loginToken removes both. Since only the key's
     * presence is checked, the added values stay as first read until a logged-out request removes
     * them.
     */
    private fun updateLoginParams() {
        if (UserInfoManager.isLogin() && !commonParamsMap.containsKey("loginToken")) {
            val loginInfo = UserInfoManager.getLoginInfo()
            synchronized(Unit) {
                commonParamsMap = ArrayMap<String, String>(commonParamsMap).apply { putAll(
                    mapOf(
                        "loginToken" to
                            (loginInfo?.loginAccount?.token ?: ""),
                        "loginName" to
                            (loginInfo?.loginAccount?.loginName ?: "")
                    )
                ) }
            }
        } else if (!UserInfoManager.isLogin() && commonParamsMap.containsKey("loginToken")) {
            synchronized(Unit) {
                commonParamsMap = ArrayMap<String, String>(commonParamsMap).apply { removeAll(listOf("loginToken", "loginName")) }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        updateLoginParams()
        val originalRequest: Request = chain.request()
        val builder: Request.Builder = originalRequest.newBuilder()
            .header("token", UserInfoManager.getLoginToken())
        // Every branch below reuses this builder, so its token header and any new URL or body all
        // reach the request proceeded with at the end.
        val request: Request = builder.build()
        if ("GET" == request.method) {
            //阿里云服务器返回403
            if (!request.url.host.contains("aliyuncs.com")) {
                val url = request.url
                    .newBuilder()
                // addQueryParameter appends, so a name the URL already carries ends up twice.
                for ((key, value) in commonParamsMap) {
                    url.addQueryParameter(key, value)
                }
                builder.url(url.build())
            }

        } else if (request.body is FormBody) {
            val bodyBuilder = FormBody.Builder()
            val formBody = request.body as FormBody
            val bodySize = formBody.size
            for (i in 0 until bodySize) {
                // addEncoded copies the existing pairs as they are, avoiding a second round of
                // encoding, while the common parameters go through add(), which encodes them.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
            }
            run {
                for ((key, value) in commonParamsMap) {
                    bodyBuilder.add(key, value)
                }
            }
            // post() gives the rebuilt request the POST method.
            builder.post(bodyBuilder.build())
        } else if (request.body is MultipartBody) {
            //忽略
        } else {
            // Reads the whole body as UTF-8 text; an empty body becomes an empty map, and a body
            // json2map cannot turn into a map leaves hashMap null, so the request keeps its
            // original body.
            val requestBody = request.body
            val buffer = Buffer()
            requestBody!!.writeTo(buffer)
            val json = buffer.readUtf8()
            val hashMap: MutableMap<String, Any>? = if (json.isNotEmpty()) {
                json2map(json)?.toMutableMap()
            } else {
                mutableMapOf()
            }
            // Common parameters overwrite body keys of the same name, so a versionName in the body
            // is replaced by the installed app's value.
            commonParamsMap.forEach {
                hashMap?.put(it.key, it.value)
            }
            var newRequestBody: RequestBody? = null
            val type =
                Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
            val string = hashMap?.let {
                toJson(it, type)
            }
            string?.let {
                newRequestBody =
                    it.toRequestBody("application/json".toMediaTypeOrNull())
            }
            if (newRequestBody != null) {
                builder.url(request.url).addHeader("Content-Type", "application/json")
                    .post(newRequestBody!!)
            }

        }
        return chain.proceed(builder.build())
    }
}
