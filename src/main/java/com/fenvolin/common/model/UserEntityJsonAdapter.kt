/*
 * Converts UserEntity to and from a JSON object for Moshi, which finds this adapter by its class
 * name because UserEntity is marked @JsonClass(generateAdapter = true). Reading matches each key
 * against the options table by index and parses the value with one of two delegate adapters taken
 * from the Moshi instance at construction. Results are held in locals until the object closes,
 * then copied onto a fresh UserEntity. Writing emits all seventeen keys in the same alphabetical
 * order. The options list, the when branches in fromJson and the writes in toJson must stay in
 * step whenever a field is added or renamed.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserEntity>() {
    /**
     * Names are sorted, and selectName returns a name's position in this list, so index 0 is
     * accessToken and 16 is xiaomaUserId; inserting a name shifts every later branch number in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "accessTokenRefreshTime",
        "avatar",
        "birth",
        "city",
        "gender",
        "identityType",
        "isCertified",
        "isStudentCertified",
        "mobile",
        "name",
        "nickName",
        "province",
        "userId",
        "userStatus",
        "userType",
        "xiaomaUserId"
    )

    /**
     * One instance reads and writes all sixteen string fields; it accepts a JSON null and returns
     * null for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "accessToken"
        )

    /**
     * Looked up with the primitive long type, which does not accept a JSON null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(), "accessTokenRefreshTime"
        )

    /**
     * Gives a readable name when the adapter itself is printed.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("UserEntity").append(')')
    }

    /**
     * Fails if the next token is not an object. For each key, the paired _set flag records that
     * the key appeared, even with a null value, so an explicit null can be told apart from a
     * missing key. A missing key leaves the value UserEntity() already holds. A repeated key
     * overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): UserEntity {
        reader.beginObject()
        var accessToken: String? = null
        var accessToken_set = false
        var accessTokenRefreshTime: Long? = null
        var avatar: String? = null
        var avatar_set = false
        var birth: String? = null
        var birth_set = false
        var city: String? = null
        var city_set = false
        var gender: String? = null
        var gender_set = false
        var identityType: String? = null
        var identityType_set = false
        var isCertified: String? = null
        var isCertified_set = false
        var isStudentCertified: String? = null
        var isStudentCertified_set = false
        var mobile: String? = null
        var mobile_set = false
        var name: String? = null
        var name_set = false
        var nickName: String? = null
        var nickName_set = false
        var province: String? = null
        var province_set = false
        var userId: String? = null
        var userId_set = false
        var userStatus: String? = null
        var userStatus_set = false
        var userType: String? = null
        var userType_set = false
        var xiaomaUserId: String? = null
        var xiaomaUserId_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    accessToken_set = true
                }
                1 -> {
                    // No _set flag is needed here: the local stays null only while the key is
                    // absent, because a JSON null is rejected with a JsonDataException naming the
                    // field and the reader's path instead of being stored.
                    accessTokenRefreshTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessTokenRefreshTime", "accessTokenRefreshTime", reader)
                }
                2 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    avatar_set = true
                }
                3 -> {
                    birth = nullableStringAdapter.fromJson(reader)
                    birth_set = true
                }
                4 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    city_set = true
                }
                5 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    gender_set = true
                }
                6 -> {
                    identityType = nullableStringAdapter.fromJson(reader)
                    identityType_set = true
                }
                7 -> {
                    isCertified = nullableStringAdapter.fromJson(reader)
                    isCertified_set = true
                }
                8 -> {
                    isStudentCertified = nullableStringAdapter.fromJson(reader)
                    isStudentCertified_set = true
                }
                9 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mobile_set = true
                }
                10 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                11 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    nickName_set = true
                }
                12 -> {
                    province = nullableStringAdapter.fromJson(reader)
                    province_set = true
                }
                13 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    userId_set = true
                }
                14 -> {
                    userStatus = nullableStringAdapter.fromJson(reader)
                    userStatus_set = true
                }
                15 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    userType_set = true
                }
                16 -> {
                    xiaomaUserId = nullableStringAdapter.fromJson(reader)
                    xiaomaUserId_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue discards its
                    // whole value, nested objects or arrays included, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it is reached only after hasNext reports no more keys in
        // this object.
        reader.endObject()
        // Example: {"nickName": null, "accessTokenRefreshTime": 5} gives nickName null (flag set)
        // and accessTokenRefreshTime 5. Every other field keeps its default, so city stays null,
        // and an absent time would stay 0.
        return UserEntity().apply {
            this.accessToken = if (accessToken_set) accessToken else this.accessToken
            this.accessTokenRefreshTime = accessTokenRefreshTime
                    ?: this.accessTokenRefreshTime
            this.avatar = if (avatar_set) avatar else this.avatar
            this.birth = if (birth_set) birth else this.birth
            this.city = if (city_set) city else this.city
            this.gender = if (gender_set) gender else this.gender
            this.identityType = if (identityType_set) identityType else this.identityType
            this.isCertified = if (isCertified_set) isCertified else this.isCertified
            this.isStudentCertified =
                if (isStudentCertified_set) isStudentCertified else this.isStudentCertified
            this.mobile = if (mobile_set) mobile else this.mobile
            this.name = if (name_set) name else this.name
            this.nickName = if (nickName_set) nickName else this.nickName
            this.province = if (province_set) province else this.province
            this.userId = if (userId_set) userId else this.userId
            this.userStatus = if (userStatus_set) userStatus else this.userStatus
            this.userType = if (userType_set) userType else this.userType
            this.xiaomaUserId = if (xiaomaUserId_set) xiaomaUserId else this.xiaomaUserId
        }
    }

    /**
     * Rejects a null value, then writes all seventeen keys in the options order, so a fromJson
     * then toJson round trip keeps every value. Null strings go through the writer's own null
     * handling, which by default drops the name and value unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value: UserEntity?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("accessTokenRefreshTime")
        longAdapter.toJson(writer, value.accessTokenRefreshTime)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("birth")
        nullableStringAdapter.toJson(writer, value.birth)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("identityType")
        nullableStringAdapter.toJson(writer, value.identityType)
        writer.name("isCertified")
        nullableStringAdapter.toJson(writer, value.isCertified)
        writer.name("isStudentCertified")
        nullableStringAdapter.toJson(writer, value.isStudentCertified)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value.nickName)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value.province)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("userStatus")
        nullableStringAdapter.toJson(writer, value.userStatus)
        writer.name("userType")
        nullableStringAdapter.toJson(writer, value.userType)
        writer.name("xiaomaUserId")
        nullableStringAdapter.toJson(writer, value.xiaomaUserId)
        writer.endObject()
    }
}
