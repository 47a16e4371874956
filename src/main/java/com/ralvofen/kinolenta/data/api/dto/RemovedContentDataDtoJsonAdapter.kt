/*
 * Converts RemovedContentDataDto to and from a JSON object holding a single "contentId" integer,
 * ignoring any other keys when reading.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemovedContentDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemovedContentDataDto>() {
  private val options: Options = Options.of("contentId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "contentId")

  public override fun fromJson(reader: JsonReader): RemovedContentDataDto {
    var contentId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated contentId key keeps the last value, while an explicit null throws.
        0 -> contentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "contentId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input such as {"other": 1} reaches this point with contentId still null and throws a
    // missing-property error.
    return RemovedContentDataDto(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemovedContentDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    intAdapter.toJson(writer, value_.contentId)
    writer.endObject()
  }

  /**
   * The capacity 43 equals the length of the built string: 21 characters of prefix, 21 of class
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemovedContentDataDto").append(')')
  }
}
