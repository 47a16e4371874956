/*
 * Converts NextTitleDto to and from a JSON object. fromJson keeps each of the eleven fields in a
 * nullable local and fills them as names are matched, in any order. It then builds the DTO and
 * throws when a required field is null or absent; only subtitles and titres may be missing or
 * null. toJson writes all eleven names in one fixed order and rejects a null DTO.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NextTitleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextTitleDto>() {
  /**
   * Order matters: selectName returns the index into this list, and the branches in fromJson use
   * those indices, so 0 is id and 10 is content. Inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "episodeNumber", "title",
      "streamUrl", "previewImageUrl", "price", "isLiked", "likesCount", "subtitles", "titres",
      "content")

  /**
   * One int adapter serves id, episodeNumber, price and likesCount, and the string adapter serves
   * title, streamUrl and previewImageUrl.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLiked")

  /**
   * Unlike stringAdapter, this one is used without a null check, so a JSON null for subtitles or
   * titres is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitles")

  private val contentItemDtoAdapter: JsonAdapter<ContentItemDto> =
      moshi.adapter(ContentItemDto::class.java, emptySet(), "content")

  /**
   * Capacity 34 matches the result: 21 for the prefix, 12 for NextTitleDto and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NextTitleDto").append(')') }

  override fun fromJson(reader: JsonReader): NextTitleDto {
    // Null here means the name has not been read yet; a repeated name simply overwrites the
    // earlier value.
    var id: Int? = null
    var episodeNumber: Int? = null
    var title: String? = null
    var streamUrl: String? = null
    var previewImageUrl: String? = null
    var price: Int? = null
    var isLiked: Boolean? = null
    var likesCount: Int? = null
    var subtitles: String? = null
    var titres: String? = null
    var content: ContentItemDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            episodeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeNumber",
                "episodeNumber", reader)
        }
        2 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        3 -> {
            streamUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrl",
                "streamUrl", reader)
        }
        4 -> {
            previewImageUrl = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("previewImageUrl", "previewImageUrl", reader)
        }
        5 -> {
            price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                reader)
        }
        6 -> {
            isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
                "isLiked", reader)
        }
        7 -> {
            likesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesCount",
                "likesCount", reader)
        }
        8 -> {
          // No throw here: an explicit null and a missing name both leave subtitles null, so the
          // two cases cannot be told apart afterwards.
          subtitles = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          titres = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
            content = contentItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, so an unexpected
          // nested object or array is passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject. For example, an object with every
    // field but price fails with a missing-property error that names price.
    return NextTitleDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        episodeNumber = episodeNumber ?: throw Util.missingProperty("episodeNumber",
            "episodeNumber", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        streamUrl = streamUrl ?: throw Util.missingProperty("streamUrl", "streamUrl", reader),
        previewImageUrl = previewImageUrl ?:
            throw Util.missingProperty("previewImageUrl", "previewImageUrl", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        isLiked = isLiked ?: throw Util.missingProperty("isLiked", "isLiked", reader),
        likesCount = likesCount ?: throw Util.missingProperty("likesCount", "likesCount", reader),
        subtitles = subtitles,
        titres = titres,
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NextTitleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("episodeNumber")
    intAdapter.toJson(writer, value_.episodeNumber)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("streamUrl")
    stringAdapter.toJson(writer, value_.streamUrl)
    writer.name("previewImageUrl")
    stringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("isLiked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("likesCount")
    intAdapter.toJson(writer, value_.likesCount)
    writer.name("subtitles")
    nullableStringAdapter.toJson(writer, value_.subtitles)
    writer.name("titres")
    nullableStringAdapter.toJson(writer, value_.titres)
    writer.name("content")
    contentItemDtoAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
