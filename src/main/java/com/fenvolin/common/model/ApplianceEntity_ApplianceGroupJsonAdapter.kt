/*
 * Converts ApplianceEntity.ApplianceGroup to and from a JSON object with the keys appList, check,
 * id, name and sort. fromJson decodes each recognised key into a local and sets one mask bit per
 * key, then creates the group with its no-argument constructor and copies over only the locals
 * whose bit is set. As a result, absent keys keep the class's initial values while keys present
 * with null overwrite them. toJson writes all five keys in a fixed order through the same
 * adapters.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "DEPRECATED_JAVA_ANNOTATION", "NOTHING_TO_INLINE", "SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN")
public class ApplianceEntity_ApplianceGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ApplianceEntity.ApplianceGroup>() {
    public override fun toString(): String = StringBuilder(52).append("GeneratedJsonAdapter(").append("ApplianceEntity.ApplianceGroup").append(')').toString()

    /**
     * The option index decides the mask bit in fromJson: index n sets bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appList", "check", "id", "name",
            "sort")

    private val nullableMutableListOfApplianceConfigBlackAdapter: JsonAdapter<MutableList<ApplianceConfigBlack>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ApplianceConfigBlack::class.java), emptySet(), "appList")

    /**
     * This adapter uses the boxed Boolean type, unlike the primitive one for ApplianceConfigBlack,
     * so a JSON null for check is kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "check")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "sort")

    public override fun fromJson(reader: JsonReader): ApplianceEntity.ApplianceGroup {
        var appList: MutableList<ApplianceConfigBlack>? = null
        // Starting at null here does not replace the class's false, because check is assigned only
        // when its bit is set. Example: no check key keeps false, "check":null stores null, and
        // "check":true stores true.
        var check: Boolean? = null
        var id: String? = null
        var name: String? = null
        var sort: Int? = null
        // The bits are 0x1 appList, 0x2 check, 0x4 id, 0x8 name and 0x10 sort. An object holding
        // only id and sort gives 0x4 or 0x10 = 0x14.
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
                    // Each element is decoded by the ApplianceConfigBlack adapter the Moshi
                    // instance resolves. An exception from any element ends decoding of the whole
                    // group.
                    appList = nullableMutableListOfApplianceConfigBlackAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    check = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x4
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x8
                }
                4 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 or 0x10
                }
            }
        }
        reader.endObject()
        val result = ApplianceEntity.ApplianceGroup()
        // Only overwrite properties whose names were present in the JSON, even with a null value
        return result.apply {
            // A JSON null for appList sets the bit, so the list becomes null rather than staying
            // at its initial value.
            this.appList = if ((mask0 and 0x1) != 0) appList else this.appList
            this.check = if ((mask0 and 0x2) != 0) check else this.check
            this.id = if ((mask0 and 0x4) != 0) id else this.id
            this.name = if ((mask0 and 0x8) != 0) name else this.name
            this.sort = if ((mask0 and 0x10) != 0) sort else this.sort
        }
    }

    /**
     * Writes the five keys in options order, whichever keys were present when reading. Null values
     * go to the adapters unchanged.
     */
    public override fun toJson(writer: JsonWriter, value: ApplianceEntity.ApplianceGroup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appList")
        nullableMutableListOfApplianceConfigBlackAdapter.toJson(writer, value.appList)
        writer.name("check")
        nullableBooleanAdapter.toJson(writer, value.check)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
