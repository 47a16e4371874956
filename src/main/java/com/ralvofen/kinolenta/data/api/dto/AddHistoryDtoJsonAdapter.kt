/*
 * Converts between JSON objects and AddHistoryDto with Moshi: fromJson walks the object's names,
 * keeps only "message" and skips everything else, then builds the DTO, while toJson writes that
 * one field back. The string adapter is looked up once from the Moshi instance when the adapter is
 * constructed.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddHistoryDto>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AddHistoryDto").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun fromJson(reader: JsonReader): AddHistoryDto {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched name's index in options (0 for message) or -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A message that is present but null has already thrown above, so this throw covers only an
    // absent key.
    return AddHistoryDto(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddHistoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
