/*
 * Reads and writes CollectionsListDto as a JSON object with the keys data and links. fromJson
 * hands each value to a nested Moshi adapter: one for List<CollectionDto> and one for
 * CollectionsLinksDto. It fails if either key holds null or is absent. toJson writes data first
 * and then links.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CollectionsListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionsListDto>() {

    /**
     * The indices 0 and 1 returned by selectName map to data and links, so this order must match
     * the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("data", "links")
    /**
     * newParameterizedType keeps the element type, so each array entry is decoded as a
     * CollectionDto.
     */
    private val listOfCollectionDtoAdapter: JsonAdapter<List<CollectionDto>> =
            moshi.adapter(Types.newParameterizedType(
                List::class.java, CollectionDto::class.java), setOf(), "data"
            )
    private val collectionsLinksDtoAdapter: JsonAdapter<CollectionsLinksDto> =
            moshi.adapter(CollectionsLinksDto::class.java, setOf(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(CollectionsListDto)"
    override fun fromJson(reader: JsonReader): CollectionsListDto {
        var dataProperty: List<CollectionDto>? = null
        var linksProperty: CollectionsLinksDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only null fails.
                0 -> dataProperty = listOfCollectionDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                1 -> linksProperty = collectionsLinksDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values, including nested objects, are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and follow the constructor order, data and then links.
        return CollectionsListDto(
                dataProperty ?: throw Util.missingProperty("data_", "data", reader),
                linksProperty ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionsListDto?) {
        // Null input is rejected outright; callers that need null support have to wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfCollectionDtoAdapter.toJson(writer, value.data)
        writer.name("links")
        collectionsLinksDtoAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
