/*
 * Converts ApplianceConfigBlack to and from a JSON object with fourteen known keys. fromJson
 * matches each key against options by its index, decodes the value with the adapter for its type
 * and clears that key's bit in a mask. It then builds the object through a cached reflective
 * constructor that takes the fourteen values, the mask and a marker. toJson writes all fourteen
 * keys in a fixed order. The order of options, the when branches, the mask bits and the
 * constructor's parameter order must all stay in step; shifting one breaks the others.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "DEPRECATED_JAVA_ANNOTATION", "NOTHING_TO_INLINE", "SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN")
public class ApplianceConfigBlackJsonAdapter(moshi: Moshi) : JsonAdapter<ApplianceConfigBlack>() {
    public override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("ApplianceConfigBlack").append(')').toString()

    /**
     * selectName returns the index in this list, so branch 0 is id and branch 13 is progressAngel.
     * Inserting a name here shifts every later branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl", "name", "url",
            "bussinessGroup", "remark", "sort", "status", "type", "version", "select", "is_download", "need_update", "progressAngel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Int type lets a JSON null for sort decode to null rather than a number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "select")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
            "progressAngel")

    @Volatile
    private var constructorRef: Constructor<ApplianceConfigBlack>? = null

    public override fun fromJson(reader: JsonReader): ApplianceConfigBlack {
        var id: String? = null
        var imageUrl: String? = null
        var name: String? = null
        var url: String? = null
        var bussinessGroup: String? = null
        var remark: String? = null
        var sort: Int? = null
        var status: String? = null
        var type: String? = null
        var version: String? = null
        // These are placeholders only. If the key is absent, its mask bit stays set and the
        // constructor uses its own default for that parameter, not this false.
        var select: Boolean = false

        var is_download: Boolean = false

        var need_update: Boolean = false

        var progressAngel: Float = 0.0F

        // The mask starts with all bits set, and reading option n clears bit n. Example: an object
        // with only id and sort gives -1 and 0xfffffffe and 0xffffffbf = 0xffffffbe, clearing bits
        // 0 and 6, so only those two parameters take the parsed values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null overrides the default
                    // while a missing key does not. A repeated key overwrites the local and clears
                    // the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bussinessGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // A null result is rejected through Util.unexpectedNull, which names the
                    // property and the reader path, because select is a non-null Boolean.
                    select = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select",
                            "select", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    is_download = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("is_download", "is_download", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    need_update = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("need_update", "need_update", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    progressAngel = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("progressAngel", "progressAngel", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: ApplianceConfigBlack::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Arguments follow the constructor's parameter order. The final null fills the marker
        // slot, which carries no data.
        return localConstructor.newInstance(
                id, /* 0 */
                imageUrl, /* 1 */
                name, /* 2 */
                url, /* 3 */
                bussinessGroup, /* 4 */
                remark, /* 5 */
                sort, /* 6 */
                status, /* 7 */
                type, /* 8 */
                version, /* 9 */
                select, /* 10 */
                is_download, /* 11 */
                need_update, /* 12 */
                progressAngel, /* 13 */
                mask0, /* 14, mask0 */
                null /* 15, DefaultConstructorMarker */
        )
    }

    /**
     * Writes every key in the same order whatever was present when reading. For null values,
     * whether the name appears depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: ApplianceConfigBlack?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("bussinessGroup")
        nullableStringAdapter.toJson(writer, value.bussinessGroup)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.name("select")
        booleanAdapter.toJson(writer, value.select)
        writer.name("is_download")
        booleanAdapter.toJson(writer, value.is_download)
        writer.name("need_update")
        booleanAdapter.toJson(writer, value.need_update)
        writer.name("progressAngel")
        floatAdapter.toJson(writer, value.progressAngel)
        writer.endObject()
    }
}
