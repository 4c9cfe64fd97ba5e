/*
 * Converts `CheckVersionResponse` objects to and from JSON objects through Moshi. `fromJson`
 * matches each key by its position in `options` and hands the value to one of two shared nullable
 * delegates, String or Int. It records in a local flag whether each key appeared, then builds a
 * no-argument `CheckVersionResponse` and overwrites only the properties whose keys were present.
 * `toJson` writes all ten names in a fixed order. The delegates and `options` are built once in
 * the constructor, and no state is kept between calls.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckVersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVersionResponse>() {
  /**
   * `selectName` returns the index of a name in this list, so the order here must match the `when`
   * branches in `fromJson`; for example, "state" is index 4 and "updateVersionStr" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientType", "forceUpdate",
      "oldVersionStatus", "promptUpdate", "state", "temp", "updateMsg", "updateUrl", "updateVersion",
      "updateVersionStr")

  /**
   * This one delegate reads and writes all five String properties, not only `clientType`.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientType")

  /**
   * Uses the boxed Integer class so the delegate can accept and emit JSON null; it is shared by
   * all five Int properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "forceUpdate")

  override fun toString(): String = "GeneratedJsonAdapter(CheckVersionResponse)"

  override fun fromJson(reader: JsonReader): CheckVersionResponse {
    var clientType: String? = null
    var forceUpdate: Int? = null
    var oldVersionStatus: Int? = null
    var promptUpdate: Int? = null
    var state: Int? = null
    var temp: String? = null
    var updateMsg: String? = null
    var updateUrl: String? = null
    var updateVersion: Int? = null
    var updateVersionStr: String? = null
    // Each flag separates an absent key from a key that was present with a null value. Only a
    // present key, null included, overwrites the constructor's value.
    var clientType_set = false
    var forceUpdate_set = false
    var oldVersionStatus_set = false
    var promptUpdate_set = false
    var state_set = false
    var temp_set = false
    var updateMsg_set = false
    var updateUrl_set = false
    var updateVersion_set = false
    var updateVersionStr_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in `options`. A key repeated in the JSON is read again, and
      // its last value wins.
      when (reader.selectName(options)) {
        0 -> {
          clientType = nullableStringAdapter.fromJson(reader)
          clientType_set = true
        }
        1 -> {
          forceUpdate = nullableIntAdapter.fromJson(reader)
          forceUpdate_set = true
        }
        2 -> {
          oldVersionStatus = nullableIntAdapter.fromJson(reader)
          oldVersionStatus_set = true
        }
        3 -> {
          promptUpdate = nullableIntAdapter.fromJson(reader)
          promptUpdate_set = true
        }
        4 -> {
          state = nullableIntAdapter.fromJson(reader)
          state_set = true
        }
        5 -> {
          temp = nullableStringAdapter.fromJson(reader)
          temp_set = true
        }
        6 -> {
          updateMsg = nullableStringAdapter.fromJson(reader)
          updateMsg_set = true
        }
        7 -> {
          updateUrl = nullableStringAdapter.fromJson(reader)
          updateUrl_set = true
        }
        8 -> {
          updateVersion = nullableIntAdapter.fromJson(reader)
          updateVersion_set = true
        }
        9 -> {
          updateVersionStr = nullableStringAdapter.fromJson(reader)
          updateVersionStr_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name; for example, an extra
          // "debug":{...} entry is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Needs a no-argument constructor, and the initial values it sets are kept for every key
    // missing from the JSON.
    val result = CheckVersionResponse()
    // For example, {"clientType":null} sets the flag, so `result.clientType` becomes null whatever
    // the constructor set, while {} leaves the constructor's value unchanged.
    result.clientType = if (clientType_set) clientType else result.clientType
    result.forceUpdate = if (forceUpdate_set) forceUpdate else result.forceUpdate
    result.oldVersionStatus = if (oldVersionStatus_set) oldVersionStatus else result.oldVersionStatus
    result.promptUpdate = if (promptUpdate_set) promptUpdate else result.promptUpdate
    result.state = if (state_set) state else result.state
    result.temp = if (temp_set) temp else result.temp
    result.updateMsg = if (updateMsg_set) updateMsg else result.updateMsg
    result.updateUrl = if (updateUrl_set) updateUrl else result.updateUrl
    result.updateVersion = if (updateVersion_set) updateVersion else result.updateVersion
    result.updateVersionStr = if (updateVersionStr_set) updateVersionStr else result.updateVersionStr
    return result
  }

  /**
   * Throws on a null object instead of writing JSON null. Null-valued properties are passed on to
   * the writer, and its serializeNulls setting decides whether their names appear.
   */
  override fun toJson(writer: JsonWriter, value_: CheckVersionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientType")
    nullableStringAdapter.toJson(writer, value_.clientType)
    writer.name("forceUpdate")
    nullableIntAdapter.toJson(writer, value_.forceUpdate)
    writer.name("oldVersionStatus")
    nullableIntAdapter.toJson(writer, value_.oldVersionStatus)
    writer.name("promptUpdate")
    nullableIntAdapter.toJson(writer, value_.promptUpdate)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value_.state)
    writer.name("temp")
    nullableStringAdapter.toJson(writer, value_.temp)
    writer.name("updateMsg")
    nullableStringAdapter.toJson(writer, value_.updateMsg)
    writer.name("updateUrl")
    nullableStringAdapter.toJson(writer, value_.updateUrl)
    writer.name("updateVersion")
    nullableIntAdapter.toJson(writer, value_.updateVersion)
    writer.name("updateVersionStr")
    nullableStringAdapter.toJson(writer, value_.updateVersionStr)
    writer.endObject()
  }
}
