/*
 * Converts AdminConfig to and from a JSON object with the keys MODE01, MODE02, MODE03 and
 * appliance. fromJson accepts the keys in any order and passes each value to one of two shared
 * list adapters. It records in a bit mask which keys appeared, then builds the object through
 * Kotlin's default-arguments constructor, so absent keys keep their declared defaults. toJson
 * writes all four keys in a fixed order.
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
class AdminConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdminConfig>() {
  /**
   * The when branches in fromJson rely on this order, because selectName returns the index into
   * this list: 0 is MODE01 and 3 is appliance, while an unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MODE01", "MODE02", "MODE03", "appliance")

  /**
   * All three MODE keys share this adapter because their element type is the same.
   */
  private val nullableMutableListOfConfigBlockAdapter: JsonAdapter<MutableList<ConfigBlock>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ConfigBlock::class.java), emptySet(), "MODE01")

  private val nullableMutableListOfApplianceConfigBlackAdapter: JsonAdapter<MutableList<ApplianceConfigBlack>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ApplianceConfigBlack::class.java), emptySet(),
      "appliance")

  /**
   * Looked up on the first fromJson call and reused after that; concurrent first calls may each
   * look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<AdminConfig>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdminConfig").append(')') }

  override fun fromJson(reader: JsonReader): AdminConfig {
    var MODE01: MutableList<ConfigBlock>? = null
    var MODE02: MutableList<ConfigBlock>? = null
    var MODE03: MutableList<ConfigBlock>? = null
    var appliance: MutableList<ApplianceConfigBlack>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its value are both skipped, so unknown fields are ignored without failing
          // the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          MODE01 = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          MODE02 = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          MODE03 = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          appliance = nullableMutableListOfApplianceConfigBlackAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor takes the four lists, then the presence mask, then a marker slot that is
    // passed as null.
    val localConstructor: Constructor<AdminConfig> = this.constructorRef ?:
        AdminConfig::class.java.getDeclaredConstructor(MutableList::class.java,
        MutableList::class.java, MutableList::class.java, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        MODE01,
        MODE02,
        MODE03,
        appliance,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdminConfig?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    // Every key is written on each call, even when its list is null.
    writer.beginObject()
    writer.name("MODE01")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.MODE01)
    writer.name("MODE02")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.MODE02)
    writer.name("MODE03")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.MODE03)
    writer.name("appliance")
    nullableMutableListOfApplianceConfigBlackAdapter.toJson(writer, value.appliance)
    writer.endObject()
  }
}
