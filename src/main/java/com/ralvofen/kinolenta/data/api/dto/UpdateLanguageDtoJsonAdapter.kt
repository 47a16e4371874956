/*
 * Converts UpdateLanguageDto to and from a JSON object whose only recognized key is "message",
 * using one String adapter taken from the supplied Moshi. Reading ignores any other keys and
 * requires "message" to be present and non-null. Writing emits exactly that one key.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    names = ["DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName",
            "RedundantVisibilityModifier"]
)
public class UpdateLanguageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateLanguageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateLanguageDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateLanguageDto {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "message" fails here with a null-value error, which is distinct from the
                // missing-key error raised after the loop.
                0 -> message = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If message is still null at this point, the key never appeared: for example,
        // {"status":"ok"} throws a missing-property error.
        return UpdateLanguageDto(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateLanguageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
