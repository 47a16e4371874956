/*
 * Reads and writes ContentDto as a JSON object with the keys data and links. fromJson fills two
 * locals by matching names against options and passes each value to a nested Moshi adapter. The
 * result is built only when both values are present and non-null. toJson mirrors this and writes
 * data before links.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDto>() {

    /**
     * The position in this list is the index that selectName returns, so the when branches depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")
    /**
     * The parameterized type makes every element of the array decode as a ContentItemDto.
     */
    private val listOfContentItemDtoAdapter: JsonAdapter<List<ContentItemDto>> =
            moshi.adapter(Types.newParameterizedType(
                List::class.java, ContentItemDto::class.java
            ), setOf(), "data")
    private val linksDtoAdapter: JsonAdapter<LinksDto> =
            moshi.adapter(LinksDto::class.java, setOf(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(ContentDto)"
    override fun fromJson(reader: JsonReader): ContentDto {
        var dataProperty: List<ContentItemDto>? = null
        var linksProperty: LinksDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null data value throws here, and an empty array gives an empty list.
                0 -> dataProperty = listOfContentItemDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                1 -> linksProperty = linksDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys sent by the server are skipped, so they do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the JSON keeps its last value. A key that never appeared reaches this
        // point as null and triggers missingProperty.
        return ContentDto(
                dataProperty ?: throw Util.missingProperty("data_", "data", reader),
                linksProperty ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentDto?) {
        // Writing a null root value is refused; wrapping with nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfContentItemDtoAdapter.toJson(writer, value.data)
        writer.name("links")
        linksDtoAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
