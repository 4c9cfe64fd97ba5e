/*
 * Converts ApiResponse<T> to and from JSON with Moshi, using a String adapter for code and msg, a
 * Boolean adapter for success and an adapter for whatever type Moshi passes for T. Reading fills
 * locals in one pass over the object, then copies only the keys that appeared onto a fresh
 * ApiResponse, so missing keys keep the class defaults.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {

    init {
        // Moshi passes one type per type parameter, for example List<String> for
        // ApiResponse<List<String>>; any other count fails here.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The option indexes 0 to 3 are what selectName returns and must stay in step with the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg", "success")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        reader.beginObject()
        var code: String? = null
        var data: T? = null
        var msg: String? = null
        var success: Boolean? = null
        var codeSet = false
        var dataSet = false
        var msgSet = false
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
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
                // A JSON null for success throws, while an absent success key leaves the field
                // false.
                3 -> success = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
            }
        }
        reader.endObject()
        val result = ApiResponse<T>()
        // The set flags tell an explicit null from an absent key: "code":null writes null, while
        // an absent code keeps the default.
        result.code = if (codeSet) code else result.code
        result.data = if (dataSet) data else result.data
        result.msg = if (msgSet) msg else result.msg
        result.success = success ?: result.success
        return result
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
