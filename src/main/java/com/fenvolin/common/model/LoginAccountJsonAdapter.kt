/*
 * Reads and writes LoginAccount through one list of property references: each JSON key is a
 * property's name, reading turns a key into its position in the list and sets that property, and
 * writing walks the same list in order. Every property is a nullable string handled by the single
 * Moshi string adapter.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps LoginAccount to and from a JSON object with one text key per property. Unknown keys are
 * skipped, and absent keys leave the property null.
 */
class LoginAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginAccount>() {

    /** selectName returns an index into this list, which options follows. */
    private val properties = listOf(
        LoginAccount::password, LoginAccount::address, LoginAccount::displayName,
        LoginAccount::email, LoginAccount::employeeNo, LoginAccount::employeeType,
        LoginAccount::fullname, LoginAccount::headimage, LoginAccount::idcard,
        LoginAccount::isdisabled, LoginAccount::loginName, LoginAccount::mobile,
        LoginAccount::organizationName, LoginAccount::organizationid, LoginAccount::post,
        LoginAccount::telephone, LoginAccount::token, LoginAccount::uid, LoginAccount::username,
        LoginAccount::wechatNumber, LoginAccount::certificateClassID
    )

    /**
     * Built from the same list, so option index i names properties[i]; adding a property to the
     * list adds its key, its read and its write at once.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*properties.map { it.name }.toTypedArray())

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "password")

    override fun toString(): String = "GeneratedJsonAdapter(LoginAccount)"

    override fun fromJson(reader: JsonReader): LoginAccount {
        val account = LoginAccount()
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 both the name and its value must be consumed, or the next hasNext and
            // selectName would land on the unread value.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> properties[index].set(account, nullableStringAdapter.fromJson(reader))
            }
        }
        reader.endObject()
        return account
    }

    override fun toJson(writer: JsonWriter, value: LoginAccount?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        for (property in properties) {
            writer.name(property.name)
            // Every property is written, null ones too; whether a null shows in the output depends
            // on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, property.get(value))
        }
        writer.endObject()
    }
}
