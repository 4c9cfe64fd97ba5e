/*
 * Converts HistoryConfigBlock to and from JSON objects with Moshi. fromJson matches each key
 * against the fixed options list by index, decodes its value with one of five shared type
 * adapters, and clears that index's bit in an int mask. It then builds the object through a
 * reflected constructor that takes every value plus the mask, so properties missing from the JSON
 * keep their Kotlin defaults. toJson writes all 25 properties under the same keys and in the same
 * order. The reflected constructor is looked up on the first decode and then reused from a
 * volatile field.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps one delegate adapter per value type, not per property: the String? adapter serves 16
 * properties, Int? 3, Long? 2, Boolean 3 and Float 1.
 */
@Suppress("unused")
class HistoryConfigBlockJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryConfigBlock>() {
    /**
     * The position of a key here is the index selectName returns, and it is also the mask bit that
     * fromJson clears for it, so reordering keys means changing the when branches and their masks
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("important", "primaryTitle",
            "secondaryTitle", "createTime", "modelCode", "linkUrl", "updateTime", "state",
            "articleSource", "articleContent", "searchType", "id", "imageUrl", "name", "url",
            "bussinessGroup", "remark", "sort", "status", "type", "version", "select",
            "is_download", "need_update", "progressAngel")

    /**
     * Shared by important, articleSource and sort, although only the first property is named here.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "important")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "primaryTitle")

    /**
     * Serves both updateTime and state.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "updateTime")

    /**
     * Serves select, is_download and need_update, whose properties cannot hold null, so fromJson
     * checks each result for null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "select")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "progressAngel")

    /**
     * Null until the first fromJson call. Two threads decoding at once may both run the lookup,
     * and both then store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HistoryConfigBlock>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HistoryConfigBlock").append(')')
    }

    /**
     * Each local starts at a placeholder: null for nullable properties, false for the Booleans and
     * 0f for the Float. A placeholder still reaches the constructor when its key is absent, but
     * the set mask bit tells the constructor to use the property's declared default instead.
     */
    override fun fromJson(reader: JsonReader): HistoryConfigBlock {
        var important: Int? = null
        var primaryTitle: String? = null
        var secondaryTitle: String? = null
        var createTime: String? = null
        var modelCode: String? = null
        var linkUrl: String? = null
        var updateTime: Long? = null
        var state: Long? = null
        var articleSource: Int? = null
        var articleContent: String? = null
        var searchType: String? = null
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
        var select_: Boolean = false
        var is_download: Boolean = false
        var need_update: Boolean = false
        var progressAngel: Float = 0f
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. selectName leaves that name unconsumed, so the branch must
            // skip the name before it skips the value; unknown keys are ignored rather than
            // rejected.
            val __name = reader.selectName(options)
            when (__name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    important = nullableIntAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 for option index 0. An explicit JSON null also
                    // clears the bit, so it overrides a non-null default, while an absent key
                    // keeps that default.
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
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    updateTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    state = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    articleSource = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    articleContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    searchType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    bussinessGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // A JSON null for a Boolean key throws the exception Util.unexpectedNull
                    // builds, naming the property and the key; leaving the key out is allowed and
                    // keeps the default.
                    select_ = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("select", "select", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    is_download = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("is_download", "is_download", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    need_update = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("need_update", "need_update", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    // progressAngel is the last option, index 24, so its mask 0xfeffffff clears
                    // bit 24.
                    progressAngel = floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("progressAngel", "progressAngel", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // The argument types must match HistoryConfigBlock's constructor parameters exactly, in
        // order: boxed types for nullable properties, primitives for the Booleans and the Float,
        // then the int mask and the marker class. Adding or moving a property means updating this
        // list, the newInstance arguments and the options together.
        val localConstructor = this.constructorRef ?: HistoryConfigBlock::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the constructor so later calls skip the reflective lookup.
            l -> constructorRef = l
        }
        // The mask follows the 25 values, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(important, primaryTitle, secondaryTitle, createTime,
                modelCode, linkUrl, updateTime, state, articleSource, articleContent, searchType,
                id, imageUrl, name, url, bussinessGroup, remark, sort, status, type, version,
                select_, is_download, need_update, progressAngel, mask0, null)
    }

    /**
     * A null value is rejected here; the message points callers to nullSafe() when they need to
     * write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: HistoryConfigBlock?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("important")
        nullableIntAdapter.toJson(writer, value.important)
        writer.name("primaryTitle")
        nullableStringAdapter.toJson(writer, value.primaryTitle)
        writer.name("secondaryTitle")
        nullableStringAdapter.toJson(writer, value.secondaryTitle)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("modelCode")
        nullableStringAdapter.toJson(writer, value.modelCode)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("updateTime")
        nullableLongAdapter.toJson(writer, value.updateTime)
        writer.name("state")
        nullableLongAdapter.toJson(writer, value.state)
        writer.name("articleSource")
        nullableIntAdapter.toJson(writer, value.articleSource)
        writer.name("articleContent")
        nullableStringAdapter.toJson(writer, value.articleContent)
        writer.name("searchType")
        nullableStringAdapter.toJson(writer, value.searchType)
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
        // The JSON key is "select" in both directions, although fromJson keeps the value in the
        // local select_.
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
