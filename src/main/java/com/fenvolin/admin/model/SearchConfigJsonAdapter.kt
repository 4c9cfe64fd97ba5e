/*
 * Converts SearchConfig to and from a JSON object with the keys app, news and notice. Keys are
 * matched by index, and each key found clears one bit in a presence mask. The cached
 * default-arguments constructor then fills in defaults for any absent properties. toJson always
 * writes the three keys in that order.
 */
package com.fenvolin.admin.model

import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "PublicApiImplicitType",
    "LocalVariableName", "RedundantExplicitType", "UNCHECKED_CAST"
)
class SearchConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SearchConfig>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is app, 1 is news and 2 is
   * notice.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "news", "notice")

  private val nullableMutableListOfApplianceConfigBlackAdapter: JsonAdapter<MutableList<ApplianceConfigBlack>?>
      = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ApplianceConfigBlack::class.java), emptySet(), "app")

  /**
   * One adapter serves both news and notice.
   */
  private val nullableMutableListOfConfigBlockAdapter:
      JsonAdapter<MutableList<ConfigBlock>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ConfigBlock::class.java), emptySet(), "news")

  /**
   * Cached after the first reflective lookup, so later reads skip that lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SearchConfig>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchConfig").append(')') }

  override fun fromJson(reader: JsonReader): SearchConfig {
    var app: MutableList<ApplianceConfigBlack>? = null
    var news: MutableList<ConfigBlock>? = null
    var notice: MutableList<ConfigBlock>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          app = nullableMutableListOfApplianceConfigBlackAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          news = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          notice = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The trailing Int parameter is the presence mask, and the last parameter takes the marker
    // type, passed as null.
    val localConstructor: Constructor<SearchConfig> = this.constructorRef ?:
        SearchConfig::class.java.getDeclaredConstructor(MutableList::class.java,
        MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        app,
        news,
        notice,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchConfig?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    // All three keys are written even when their lists are null.
    writer.beginObject()
    writer.name("app")
    nullableMutableListOfApplianceConfigBlackAdapter.toJson(writer, value.app)
    writer.name("news")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.news)
    writer.name("notice")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.notice)
    writer.endObject()
  }
}
