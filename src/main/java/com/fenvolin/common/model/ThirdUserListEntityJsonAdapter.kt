/*
 * Converts ThirdUserListEntity by hand: fromJson starts from an empty entity and fills channelId
 * only when its key appears, and toJson always writes that one key.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps ThirdUserListEntity to and from {"channelId": n}. Unknown keys are skipped.
 */
class ThirdUserListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThirdUserListEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("channelId")

    /**
     * The boxed Integer type lets a JSON null come through as null rather than 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")

    override fun toString(): String = "GeneratedJsonAdapter(ThirdUserListEntity)"

    override fun fromJson(reader: JsonReader): ThirdUserListEntity {
        val entity = ThirdUserListEntity()
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option selectName returns only 0 or -1, so the when needs no else; a
            // repeated channelId key keeps its last value.
            when (reader.selectName(options)) {
                0 -> entity.channelId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return entity
    }

    override fun toJson(writer: JsonWriter, value: ThirdUserListEntity?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("channelId")
        nullableIntAdapter.toJson(writer, value.channelId)
        writer.endObject()
    }
}
