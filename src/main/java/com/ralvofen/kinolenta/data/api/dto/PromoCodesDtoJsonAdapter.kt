/*
 * Converts PromoCodesDto to and from JSON by handling only the outer object and passing the "data"
 * value to an adapter for PromoCodesDto.Data. That adapter comes from the Moshi instance given at
 * construction. Reading and writing both expect a non-null value.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCodesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodesDto>() {
  private val options: Options = Options.of("data")

  /**
   * Resolved once in the constructor and reused for every read and write of the nested object.
   */
  private val dataAdapter: JsonAdapter<PromoCodesDto.Data> =
      moshi.adapter<PromoCodesDto.Data>(PromoCodesDto.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): PromoCodesDto {
    var data: PromoCodesDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key overwrites the earlier value, while an explicit null throws
        // instead of being stored.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "data" key throws here, after the whole object has been consumed.
    return PromoCodesDto(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PromoCodesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PromoCodesDto").append(')')
  }
}
