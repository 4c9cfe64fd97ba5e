/*
 * Converts ApplianceEntity to and from a JSON object with the keys appGroupList and myList. Each
 * list is handed to the adapter the Moshi instance resolves for its element type. fromJson records
 * in a bitmask which keys appeared, builds the entity with its no-argument constructor, then
 * assigns only the recorded properties. toJson always writes both keys in the same order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "DEPRECATED_JAVA_ANNOTATION", "NOTHING_TO_INLINE", "SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN")
public class ApplianceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ApplianceEntity>() {
    public override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("ApplianceEntity").append(')').toString()

    /**
     * Index 0 maps to bit 0x1 and index 1 to bit 0x2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appGroupList", "myList")

    private val nullableMutableListOfApplianceGroupAdapter: JsonAdapter<MutableList<ApplianceEntity.ApplianceGroup>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ApplianceEntity.ApplianceGroup::class.java), emptySet(), "appGroupList")

    private val nullableMutableListOfApplianceConfigBlackAdapter: JsonAdapter<MutableList<ApplianceConfigBlack>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ApplianceConfigBlack::class.java), emptySet(), "myList")

    public override fun fromJson(reader: JsonReader): ApplianceEntity {
        var appGroupList: MutableList<ApplianceEntity.ApplianceGroup>? = null
        var myList: MutableList<ApplianceConfigBlack>? = null
        // Bits start clear and are set for each key seen. Example: {"myList":null} gives mask0 =
        // 0x2, so myList is assigned null and appGroupList keeps the constructor's value.
        var mask0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appGroupList = nullableMutableListOfApplianceGroupAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    myList = nullableMutableListOfApplianceConfigBlackAdapter.fromJson(reader)
                    mask0 = mask0 or 0x2
                }
            }
        }
        reader.endObject()
        // The object is created after reading, so properties whose bit is unset keep their
        // initializers instead of the locals' nulls.
        val result = ApplianceEntity()
        // Only overwrite properties whose names were present in the JSON, even with a null value
        return result.apply {
            this.appGroupList = if ((mask0 and 0x1) != 0) appGroupList else this.appGroupList
            this.myList = if ((mask0 and 0x2) != 0) myList else this.myList
        }
    }

    /**
     * Both lists go to their adapters even when null. Key order here does not depend on the order
     * read.
     */
    public override fun toJson(writer: JsonWriter, value: ApplianceEntity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appGroupList")
        nullableMutableListOfApplianceGroupAdapter.toJson(writer, value.appGroupList)
        writer.name("myList")
        nullableMutableListOfApplianceConfigBlackAdapter.toJson(writer, value.myList)
        writer.endObject()
    }
}
