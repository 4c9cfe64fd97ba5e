/*
 * Carries the common response envelope: a code and message, a success flag that is false unless
 * set, and a payload of the generic type T.
 */
package com.fenvolin.common.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiResponse<T> {
    @Json(name = "code")
    var code: String? = null

    @Json(name = "data")
    var data: T? = null

    @Json(name = "msg")
    var msg: String? = null

    @Json(name = "success")
    var success: Boolean = false

    override fun toString(): String {
        return "ApiGatewayResponse(msg=$msg, code=$code, success=$success, data=$data)"
    }
}
