/*
 * Converts AdInfo to and from JSON objects with Moshi. Reading matches each key against a fixed
 * name list and decodes its value through a delegate adapter for its type. It records in a bitmask
 * which keys appeared, then builds AdInfo through the Kotlin default-argument constructor, which
 * is found by reflection once and cached. Writing emits all six names in a fixed order through the
 * same delegates.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdInfo>() {
  /**
   * The order of these names matters: selectName returns their positions, and the cases and mask
   * bits in fromJson follow that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current", "pages", "records", "searchCount",
      "size", "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "current")

  private val nullableMutableListOfConfigBlockAdapter: JsonAdapter<MutableList<ConfigBlock>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ConfigBlock::class.java), emptySet(), "records")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "searchCount")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AdInfo"})"

  override fun fromJson(reader: JsonReader): AdInfo {
    reader.beginObject()
    var current: Int? = null
    var pages: Int? = null
    var records: MutableList<ConfigBlock>? = null
    var searchCount: Boolean? = null
    var size: Int? = null
    var total: Int? = null
    // All bits start set, meaning use the default value; each key read clears its own bit. For
    // example, reading only pages clears bit 1, giving 0xfffffffd.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          current = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          records = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          searchCount = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields don't make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the six fields, then the Int mask, then the marker, matching what Kotlin
    // generates for a constructor with default values.
    val localConstructor: Constructor<AdInfo> = constructorRef ?:
        AdInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, MutableList::class.java, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // A key sent as an explicit null still clears its bit, so null is stored. Absent keys take the
    // constructor defaults, which are also null.
    return localConstructor.newInstance(
      current,
      pages,
      records,
      searchCount,
      size,
      total,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdInfo?) {
    // A null AdInfo is rejected; callers must wrap the adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current")
    nullableIntAdapter.toJson(writer, value.current)
    writer.name("pages")
    nullableIntAdapter.toJson(writer, value.pages)
    writer.name("records")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.records)
    writer.name("searchCount")
    nullableBooleanAdapter.toJson(writer, value.searchCount)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value.size)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
