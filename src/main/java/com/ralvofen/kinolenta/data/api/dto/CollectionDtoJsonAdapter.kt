/*
 * Reads and writes CollectionDto as a JSON object with six keys. Every property except
 * "description" is required: a JSON null for one of them fails immediately, and an absent key
 * fails once the object is closed, both as JsonDataException. "description" goes through a
 * nullable string adapter, so when it is null or missing it becomes null. Unknown keys are
 * skipped, a repeated key keeps its last value, and toJson writes the keys in the order of the
 * options list.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionDto>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "title", "type", "contentCount", "description", "urlAlias")

    /**
     * One Int adapter serves both "id" and "contentCount", and one String adapter below serves
     * "title", "type" and "urlAlias".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): CollectionDto? {
        reader.beginObject()

        var id: Int? = null
        var title: String? = null
        var type: String? = null
        var contentCount: Int? = null
        var description: String? = null
        var urlAlias: String? = null

        while (reader.hasNext()) {
            // Indices follow the options order: 0 is "id", 1 "title", 2 "type", 3 "contentCount",
            // 4 "description" and 5 "urlAlias". -1 is any other key, and both its name and its
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                3 -> {
                    contentCount = intAdapter.fromJson(reader)
                    if(contentCount == null) {
                        throw Util.unexpectedNull("contentCount", "contentCount", reader)
                    }
                }

                4 -> {
                    // No null check here: unlike the other keys, a null "description" is kept.
                    description = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    urlAlias = stringAdapter.fromJson(reader)
                    if (urlAlias == null) {
                        throw Util.unexpectedNull("urlAlias", "urlAlias", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Named arguments keep each value on the right property whatever the constructor order;
        // only description is passed without a missing-key check.
        return CollectionDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            contentCount = contentCount ?: throw Util.missingProperty("contentCount", "contentCount", reader),
            description = description,
            urlAlias = urlAlias ?: throw Util.missingProperty("urlAlias", "urlAlias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")

        intAdapter.toJson(writer, value_.id)

        writer.name("title")

        stringAdapter.toJson(writer, value_.title)

        writer.name("type")

        stringAdapter.toJson(writer, value_.type)

        writer.name("contentCount")

        intAdapter.toJson(writer, value_.contentCount)

        writer.name("description")

        // When description is null the adapter writes JSON null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("urlAlias")

        stringAdapter.toJson(writer, value_.urlAlias)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionDto)"
    }

}
