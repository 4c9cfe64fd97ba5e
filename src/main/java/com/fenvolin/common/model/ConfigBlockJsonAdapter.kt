/*
 * Converts `ConfigBlock` objects to and from JSON objects through Moshi. `fromJson` reads values
 * into locals and clears one bit of a mask for each key it finds. It then calls `ConfigBlock`'s
 * Kotlin default-arguments constructor through reflection, so that absent keys take the data class
 * defaults. That constructor is looked up on first use and cached in a volatile field. `toJson`
 * writes the thirteen constructor properties in a fixed order and does not write `formatTime`.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ConfigBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigBlock>() {
  @Volatile
  private var constructorRef: Constructor<ConfigBlock>? = null

  /**
   * A name's index here is both its `when` branch and the mask bit it clears; for example, "id" is
   * index 8 and clears bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("important", "primaryTitle",
      "secondaryTitle", "createTime", "modelCode", "imageUrl", "linkUrl", "updateTime", "id",
      "state", "cssStyle", "articleSource", "articleContent")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "important")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "primaryTitle")

  /**
   * Uses the boxed Long class so JSON null is accepted; it is shared by `updateTime`, `id` and
   * `state`.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updateTime")

  override fun toString(): String = "GeneratedJsonAdapter(ConfigBlock)"

  override fun fromJson(reader: JsonReader): ConfigBlock {
    // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value.
    var mask0 = -1
    // `mask0` starts at -1, with all bits set, meaning every parameter uses its default until its
    // key is read.
    var important: Int? = null
    var primaryTitle: String? = null
    var secondaryTitle: String? = null
    var createTime: String? = null
    var modelCode: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    var updateTime: Long? = null
    var id: Long? = null
    var state: Long? = null
    var cssStyle: Int? = null
    var articleSource: Int? = null
    var articleContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          important = nullableIntAdapter.fromJson(reader)
          // Each branch i clears bit i; for example, 0xfffffffe clears bit 0. JSON holding only
          // "id" leaves `mask0` as 0xfffffeff, which is -257, so the other twelve parameters take
          // their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          primaryTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          secondaryTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          modelCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          linkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // The raw Long is stored here; `formatTime` is derived from it inside the constructor
          // call below.
          updateTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          state = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          cssStyle = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          articleSource = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          articleContent = nullableStringAdapter.fromJson(reader)
          // Bit 12 is the last parameter bit; bits 13 to 31 stay set, and only the low 13 bits map
          // to parameters.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match `ConfigBlock`'s constructor properties in order, followed by
    // the Int mask and the marker. Reordering or retyping a property in `ConfigBlock` makes this
    // lookup throw NoSuchMethodException on the first read.
    val localConstructor: Constructor<ConfigBlock> = this.constructorRef
        ?: ConfigBlock::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The thirteen values are passed in constructor order, then `mask0`, then null for the marker.
    // A key present with a JSON null clears its bit, so null is passed explicitly rather than
    // taking the default.
    return localConstructor.newInstance(
        important,
        primaryTitle,
        secondaryTitle,
        createTime,
        modelCode,
        imageUrl,
        linkUrl,
        updateTime,
        id,
        state,
        cssStyle,
        articleSource,
        articleContent,
        mask0,
        null
    )
  }

  /**
   * Throws on a null object instead of writing JSON null. Each property is written under its
   * constructor name, and `formatTime` is left out, so it is recomputed when the JSON is read
   * back.
   */
  override fun toJson(writer: JsonWriter, value_: ConfigBlock?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("important")
    nullableIntAdapter.toJson(writer, value_.important)
    writer.name("primaryTitle")
    nullableStringAdapter.toJson(writer, value_.primaryTitle)
    writer.name("secondaryTitle")
    nullableStringAdapter.toJson(writer, value_.secondaryTitle)
    writer.name("createTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("modelCode")
    nullableStringAdapter.toJson(writer, value_.modelCode)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("linkUrl")
    nullableStringAdapter.toJson(writer, value_.linkUrl)
    writer.name("updateTime")
    nullableLongAdapter.toJson(writer, value_.updateTime)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("state")
    nullableLongAdapter.toJson(writer, value_.state)
    writer.name("cssStyle")
    nullableIntAdapter.toJson(writer, value_.cssStyle)
    writer.name("articleSource")
    nullableIntAdapter.toJson(writer, value_.articleSource)
    writer.name("articleContent")
    nullableStringAdapter.toJson(writer, value_.articleContent)
    writer.endObject()
  }
}
