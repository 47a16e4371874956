/*
 * Converts a page of content between JSON and ContentDto. fromJson reads the data array of
 * ContentItemDto and the links object through adapters taken from Moshi, skips other keys, and
 * throws if either key is absent or null. toJson writes both keys in fixed order.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ContentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentDto>() {
  /**
   * The order of these names sets the case numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

  /**
   * The element type is passed explicitly so that each array entry decodes as ContentItemDto.
   */
  private val listOfContentItemDtoAdapter: JsonAdapter<List<ContentItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItemDto::class.java),
      emptySet(), "data")

  private val linksDtoAdapter: JsonAdapter<LinksDto> = moshi.adapter(LinksDto::class.java,
      emptySet(), "links")

  /**
   * The capacity of 32 equals the length of the built text: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContentDto").append(')') }

  override fun fromJson(reader: JsonReader): ContentDto {
    var data: List<ContentItemDto>? = null
    var links: LinksDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfContentItemDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        // A JSON null for links fails here, before the missing-property check after the loop.
        1 -> links = linksDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is left after this object for any
    // enclosing adapter.
    reader.endObject()
    // An empty data list is valid. When a key appears twice, the later value wins.
    return ContentDto(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfContentItemDtoAdapter.toJson(writer, value_.data)
    writer.name("links")
    linksDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
