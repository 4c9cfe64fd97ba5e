/*
 * Inspects the JSON body of each response, except from aliyuncs.com hosts, and acts on its code
 * field: the token-invalid and other-client codes log the user out, and the time-out code posts
 * true to the LOGIN_AGAIN channel of LiveDataBus. The body has to be read fully to do this, so a
 * new one with the same text and media type replaces it.
 */
package com.fenvolin.common.network

import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.manager.UserInfoManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class TokenInterceptor : Interceptor {
    private val ERROR_CODE_TOKEN_INVALID = 60001
    private val ERROR_CODE_OTHER_CLIENT = 60003
    private val ERROR_CODE_TIME_OUT = 501
    private val lock = Any()
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (request.url.host.contains("aliyuncs.com")) {
            return response
        }
        val body: ResponseBody? = response.body
        if (body != null) {
            val mediaType: MediaType? = body.contentType()
            val content: String = body.string()
            //获取到请求后，通过when表达式处理需要的功能
            try {
                val jsonResponse = JSONObject(content)
                // optInt also accepts a numeric string such as "60001", and gives 0 when code is
                // missing or not a number, which matches no branch.
                when(jsonResponse.optInt("code")){
                    ERROR_CODE_TOKEN_INVALID,ERROR_CODE_OTHER_CLIENT->{
                        //登录信息已失效或者已在其他设备登录
                        synchronized(lock) {
                            UserInfoManager.logout()
                        }
                    }
                    ERROR_CODE_TIME_OUT->{
                        synchronized(lock) {
                            LiveDataBus.getInstance().with("LOGIN_AGAIN", Boolean::class.java)
                                .postValue(true)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            response = response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build()
        }
        return response
    }

}
