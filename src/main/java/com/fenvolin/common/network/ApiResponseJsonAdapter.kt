package com.fenvolin.common.network

import h.q.a.f_2
import h.q.a.k_2
import h.q.a.r
import h.q.a.u
import h.q.a.x.c
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: u, types: Array<Type>) : f_2<ApiResponse<T>>() {

    init {
        // ApiResponse has one type variable, so exactly one Type is needed, for data.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: k_2.a = k_2.a.a("code", "data", "msg", "success")
    private val nullableStringAdapter: f_2<String?> =
        moshi.f(String::class.java, emptySet(), "code")
    private val nullableTNullableAnyAdapter: f_2<T?> =
        moshi.f(types[0], emptySet(), "data")
    private val booleanAdapter: f_2<Boolean> = moshi.f(Boolean::class.java, emptySet(), "success")

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(ApiResponse)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    override fun fromJson(reader: k_2): ApiResponse<T> {
        reader.b()
        var code: String? = null
        var data: T? = null
        var msg: String? = null
        var success: Boolean? = null
        // These flags tell a missing key apart from an explicit JSON null. Only a key that was
        // present overwrites the default on the result.
        var codeSet = false
        var dataSet = false
        var msgSet = false
        while (reader.g()) {
            when (reader.w(options)) {
                -1 -> {
                    reader.A()
                    reader.B()
                }
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    codeSet = true
                }
                1 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    dataSet = true
                }
                2 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                // A null success is rejected with an error, unlike code, data and msg, which
                // accept null.
                3 -> success = booleanAdapter.fromJson(reader)
                        ?: throw c.s("success", "success", reader)
            }
        }
        reader.d()
        val result = ApiResponse<T>()
        result.code = if (codeSet) code else result.code
        result.data = if (dataSet) data else result.data
        result.msg = if (msgSet) msg else result.msg
        // With no success key, the false default stays.
        result.success = success ?: result.success
        return result
    }

    override fun toJson(writer: r, value: ApiResponse<T>?) {
        // Only non-null values can be written; nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.m("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.m("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.m("success")
        booleanAdapter.toJson(writer, value.success)
        writer.e()
    }
}
