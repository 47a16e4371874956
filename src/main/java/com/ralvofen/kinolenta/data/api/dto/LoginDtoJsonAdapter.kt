/*
 * Reads and writes LoginDto as a JSON object holding one string, token. Parsing walks the object's
 * names, keeps the last token seen, skips any other name and fails if token is null or absent.
 * Writing emits only token.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 30 is the exact length: 21 for the prefix, 8 for LoginDto and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("LoginDto").append(')') }

  override fun fromJson(reader: JsonReader): LoginDto {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A token never seen in the object is caught here, only after endObject has consumed the whole
    // object.
    return LoginDto(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
