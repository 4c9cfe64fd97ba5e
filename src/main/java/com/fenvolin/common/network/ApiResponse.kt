package com.fenvolin.common.network

import h.q.a.e_2
import h.q.a.g_2

/**
 * success defaults to false when the field is absent. code is kept as text; TokenInterceptor reads
 * the same field with optInt.
 */
@g_2(generateAdapter = true)
class ApiResponse<T> {
    @e_2(name = "code")
    var code: String? = null

    @e_2(name = "data")
    var data: T? = null

    @e_2(name = "msg")
    var msg: String? = null

    @e_2(name = "success")
    var success: Boolean = false

    override fun toString(): String {
        return "ApiGatewayResponse(msg=$msg, code=$code, success=$success, data=$data)"
    }
}
