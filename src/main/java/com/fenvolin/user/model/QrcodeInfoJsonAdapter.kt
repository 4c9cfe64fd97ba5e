/*
 * Reads and writes QrcodeInfo as a JSON object with the string keys qrCodeData, tranTime and
 * userId. One nullable String adapter handles all three values. fromJson matches keys by their
 * index in options and skips unknown ones. It then copies each value it saw into a new QrcodeInfo,
 * while toJson writes the three keys in a fixed order.
 */
package com.fenvolin.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 中转Moshi类
 *
 */
class QrcodeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QrcodeInfo>() {
  /**
   * The indexes 0, 1 and 2 used in fromJson come from this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qrCodeData", "tranTime", "userId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "qrCodeData")
  /**
   * The capacity fits the text exactly: 21 characters for the prefix, 10 for QrcodeInfo and 1 for
   * the closing parenthesis make 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("QrcodeInfo").append(')')
    }
  override fun fromJson(reader: JsonReader): QrcodeInfo {
    var qrCodeData:String? = null
    var qrCodeDataSet:Boolean = false
    var tranTime:String? = null
    var tranTimeSet:Boolean = false
    var userId:String? = null
    var userIdSet:Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is not consumed by selectName, so both its name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          qrCodeData = nullableStringAdapter.fromJson(reader)
          qrCodeDataSet = true
          continue
        }
        1 -> {
          tranTime = nullableStringAdapter.fromJson(reader)
          tranTimeSet = true
          continue
        }
        2 -> {
          userId = nullableStringAdapter.fromJson(reader)
          userIdSet = true
          continue
        }
      }
    }
    reader.endObject()
    val result = QrcodeInfo()
    // A field is assigned from the JSON only if its key was read; otherwise it keeps the null that
    // QrcodeInfo() starts with.
    result.qrCodeData = if (qrCodeDataSet) {
      qrCodeData
    } else {
      result.qrCodeData
    }
    result.tranTime = if (tranTimeSet) {
      tranTime
    } else {
      result.tranTime
    }
    result.userId = if (userIdSet) {
      userId
    } else {
      result.userId
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: QrcodeInfo?) {
      if (value == null) {
        // A null object is refused here rather than written, and callers that need null output
        // wrap the adapter with nullSafe().
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("qrCodeData")
      nullableStringAdapter.toJson(writer, value.qrCodeData)
      writer.name("tranTime")
      nullableStringAdapter.toJson(writer, value.tranTime)
      writer.name("userId")
      nullableStringAdapter.toJson(writer, value.userId)
      writer.endObject()
    }
}
