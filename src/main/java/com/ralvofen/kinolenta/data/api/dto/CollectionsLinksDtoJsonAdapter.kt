/*
 * Converts CollectionsLinksDto to and from JSON with Moshi. fromJson walks the object key by key,
 * uses options to pick which of four locals to fill, and then builds the DTO. It throws if first
 * or last is a JSON null or never appears. toJson writes the four names in the fixed order first,
 * last, prev, next, using the non-null adapter for the first two and the nullable adapter for the
 * rest.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionsLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionsLinksDto>() {
    /**
     * selectName returns a position in this list, so the order here must match the branches 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "prev",
        "next")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "first")

    /**
     * prev and next go through this adapter so that a JSON null is stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "prev")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CollectionsLinksDto").append(')') }

    override fun fromJson(reader: JsonReader): CollectionsLinksDto {
        var first: String? = null
        var last: String? = null
        var prev: String? = null
        var next: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for first fails here at once, while a key that never appears is
                // caught later by missingProperty.
                0 -> first = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first",
                    "first", reader)
                1 -> last = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last",
                    "last", reader)
                // A null or absent prev stays null, and a repeated key overwrites the earlier
                // value.
                2 -> prev = nullableStringAdapter.fromJson(reader)
                3 -> next = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All keys have been read by this point, so a null first or last here means the key was
        // missing from the object.
        return CollectionsLinksDto(
                first = first ?: throw Util.missingProperty("first", "first", reader),
                last = last ?: throw Util.missingProperty("last", "last", reader),
                prev = prev,
                next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionsLinksDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        stringAdapter.toJson(writer, value.first)
        writer.name("last")
        stringAdapter.toJson(writer, value.last)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value.prev)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
