/*
 * Reads and writes the collections links object as JSON. fromJson matches each key against a fixed
 * option list, stores known values in locals and skips unknown keys, then builds the DTO. It fails
 * when first or last is missing or null. toJson writes all four names in a fixed order.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CollectionsLinksDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionsLinksDto>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so
   * reordering this list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "prev", "next")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "first")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "prev")

  /**
   * The capacity of 41 equals the length of the built text: 21 + 19 + 1 characters.
   */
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
        // A JSON null for first fails at once, without waiting for the missing-property check
        // after the loop.
        0 -> first = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("first", "first", reader)
        1 -> last = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("last", "last", reader)
        // prev and next accept a JSON null, which leaves the local null, the same as an absent
        // key.
        2 -> prev = nullableStringAdapter.fromJson(reader)
        3 -> next = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue consume the key together with its whole value, nested content
          // included, so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each occurrence overwrites the local.
    return CollectionsLinksDto(
        first = first ?: throw Util.missingProperty("first", "first", reader),
        last = last ?: throw Util.missingProperty("last", "last", reader),
        prev = prev,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: CollectionsLinksDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always first, last, prev, next, whatever order the input had.
    writer.beginObject()
    writer.name("first")
    stringAdapter.toJson(writer, value_.first)
    writer.name("last")
    stringAdapter.toJson(writer, value_.last)
    writer.name("prev")
    nullableStringAdapter.toJson(writer, value_.prev)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
