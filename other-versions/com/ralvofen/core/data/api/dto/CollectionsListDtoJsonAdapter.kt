/*
 * Converts a page of collections between JSON and CollectionsListDto. fromJson hands the data
 * array and the links object to adapters taken from the Moshi instance, which also decode each
 * nested item. Both keys must be present and non-null. toJson writes them back in fixed order.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CollectionsListDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionsListDto>() {
  /**
   * Index 0 is data and index 1 is links, matching the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

  /**
   * The parameterized List<CollectionDto> type keeps the element type, which a plain List class
   * would lose to erasure, so elements decode into CollectionDto.
   */
  private val listOfCollectionDtoAdapter: JsonAdapter<List<CollectionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CollectionDto::class.java),
      emptySet(), "data")

  private val collectionsLinksDtoAdapter: JsonAdapter<CollectionsLinksDto> =
      moshi.adapter(CollectionsLinksDto::class.java, emptySet(), "links")

  /**
   * The capacity of 40 equals the length of the built text: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CollectionsListDto").append(')') }

  override fun fromJson(reader: JsonReader): CollectionsListDto {
    var data: List<CollectionDto>? = null
    var links: CollectionsLinksDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfCollectionDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> links = collectionsLinksDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("links", "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the response do not break decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty data array is accepted. Only an absent key fails here, because a null value already
    // failed inside the loop.
    return CollectionsListDto(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CollectionsListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfCollectionDtoAdapter.toJson(writer, value_.data)
    writer.name("links")
    collectionsLinksDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
