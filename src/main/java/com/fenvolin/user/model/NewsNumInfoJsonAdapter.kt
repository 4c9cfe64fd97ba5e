/*
 * Reads and writes NewsNumInfo as a JSON object with the keys count1, count2, count3 and success.
 * fromJson walks the object once and matches each key by its index in options. It records each
 * value and whether that key was seen, then builds a new NewsNumInfo from them. toJson writes the
 * four keys in a fixed order.
 */
package com.fenvolin.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 中转Moshi类
 */
class NewsNumInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NewsNumInfo>() {
  /**
   * The key order sets the indexes 0 to 3 that the when branches in fromJson match, so reordering
   * keys here means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count1", "count2", "count3", "success")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count1")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
  /**
   * The capacity fits the text exactly: 21 characters for the prefix, 11 for NewsNumInfo and 1 for
   * the closing parenthesis make 33.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NewsNumInfo").append(')')
    }
  override fun fromJson(reader: JsonReader): NewsNumInfo {
    var count1:Int? = null
    var count1Set:Boolean = false
    var count2:Int? = null
    var count2Set:Boolean = false
    var count3:Int? = null
    var count3Set:Boolean = false
    var success:Boolean? = null
    var successSet:Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so the name and then its value must both
          // be skipped before the loop goes on.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // A repeated key overwrites the earlier value, so the last one in the JSON wins.
          count1 = nullableIntAdapter.fromJson(reader)
          count1Set = true
          continue
        }
        1 -> {
          count2 = nullableIntAdapter.fromJson(reader)
          count2Set = true
          continue
        }
        2 -> {
          count3 = nullableIntAdapter.fromJson(reader)
          count3Set = true
          continue
        }
        3 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          successSet = true
          continue
        }
      }
    }
    reader.endObject()
    val result = NewsNumInfo()
    // An absent key keeps the null default from NewsNumInfo(), and a key present with a JSON null
    // also gives null, so the two cases end up the same.
    result.count1 = if (count1Set) {
      count1
    } else {
      result.count1
    }
    result.count2 = if (count2Set) {
      count2
    } else {
      result.count2
    }
    result.count3 = if (count3Set) {
      count3
    } else {
      result.count3
    }
    result.success = if (successSet) {
      success
    } else {
      result.success
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: NewsNumInfo?) {
      if (value == null) {
        // A null object is refused at the top level, and nullSafe() wraps the adapter so that null
        // can be written.
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("count1")
      nullableIntAdapter.toJson(writer, value.count1)
      writer.name("count2")
      nullableIntAdapter.toJson(writer, value.count2)
      writer.name("count3")
      nullableIntAdapter.toJson(writer, value.count3)
      writer.name("success")
      nullableBooleanAdapter.toJson(writer, value.success)
      writer.endObject()
    }
}
