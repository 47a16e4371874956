/*
 * Reads and writes SocialDto as a JSON object with string "image" and "link" keys. fromJson
 * matches names against a fixed option list, decodes matched values with a single String adapter
 * and skips anything else. It then requires both values before building the DTO. toJson writes
 * image first, then link.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SocialDto>() {

    /**
     * selectName returns 0 for "image", 1 for "link" and -1 otherwise; the when branches depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(SocialDto)").toString()

    override fun fromJson(reader: JsonReader): SocialDto {
        var image: String? = null
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated key keeps its last value.
                0 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // The unmatched name and its whole value are skipped, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared throws here; {"image":"a.png"} alone fails on link.
        return SocialDto(
            image ?: throw Util.missingProperty("image", "image", reader),
            link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialDto?) {
        // A null value is rejected; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
