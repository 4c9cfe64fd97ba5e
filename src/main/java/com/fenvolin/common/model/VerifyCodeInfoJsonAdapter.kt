/*
 * Converts VerifyCodeInfo to and from a JSON object for Moshi, which finds this adapter by its
 * class name because the class is marked @JsonClass(generateAdapter = true). fromJson matches each
 * key to an index in the options table and reads every value with the one nullable string adapter.
 * Once the object closes, it copies the collected values onto a new VerifyCodeInfo. toJson writes
 * all seven keys back in that same order. Adding a field means updating the options, the when
 * branches and the writes together.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyCodeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyCodeInfo>() {
    /**
     * Sorted by character code, so userType (index 5) comes before username (index 6) because
     * uppercase T sorts before lowercase n; the branch numbers in fromJson follow these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bizNo",
        "fullname",
        "mobile",
        "organization",
        "path",
        "userType",
        "username"
    )

    /**
     * Shared by all seven fields; it accepts a JSON null as a value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "bizNo"
        )

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("VerifyCodeInfo").append(')')
    }

    /**
     * An explicit null sets the field to null and marks it set, while a missing key leaves the
     * default from VerifyCodeInfo(), which is also null. Both give null today, but the flags keep
     * the difference if a field gains another default. With duplicate keys, the last value is
     * kept.
     */
    override fun fromJson(reader: JsonReader): VerifyCodeInfo {
        reader.beginObject()
        var bizNo: String? = null
        var bizNo_set = false
        var fullname: String? = null
        var fullname_set = false
        var mobile: String? = null
        var mobile_set = false
        var organization: String? = null
        var organization_set = false
        var path: String? = null
        var path_set = false
        var userType: String? = null
        var userType_set = false
        var username: String? = null
        var username_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bizNo = nullableStringAdapter.fromJson(reader)
                    bizNo_set = true
                }
                1 -> {
                    fullname = nullableStringAdapter.fromJson(reader)
                    fullname_set = true
                }
                2 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mobile_set = true
                }
                3 -> {
                    organization = nullableStringAdapter.fromJson(reader)
                    organization_set = true
                }
                4 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    path_set = true
                }
                5 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    userType_set = true
                }
                6 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    username_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of an unrecognised key, nested content included, so extra
                    // keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyCodeInfo().apply {
            this.bizNo = if (bizNo_set) bizNo else this.bizNo
            this.fullname = if (fullname_set) fullname else this.fullname
            this.mobile = if (mobile_set) mobile else this.mobile
            this.organization = if (organization_set) organization else this.organization
            this.path = if (path_set) path else this.path
            this.userType = if (userType_set) userType else this.userType
            this.username = if (username_set) username else this.username
        }
    }

    /**
     * Throws on a null value; null fields are passed to the writer, which by default leaves out
     * that name and value.
     */
    override fun toJson(writer: JsonWriter, value: VerifyCodeInfo?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("bizNo")
        nullableStringAdapter.toJson(writer, value.bizNo)
        writer.name("fullname")
        nullableStringAdapter.toJson(writer, value.fullname)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("organization")
        nullableStringAdapter.toJson(writer, value.organization)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("userType")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}
