/*
 * Converts EpisodeItemDto to and from JSON by walking the object with Moshi's reader and writer.
 * fromJson decodes each known key into a nullable local through one of four delegate adapters,
 * which are fetched once from Moshi at construction. It builds the object only after the closing
 * brace. toJson writes all ten keys in a fixed order.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName")
public class EpisodeItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeItemDto>() {
  /**
   * selectName returns a key's index here, from 0 for id through 9 for titres, or -1 for any other
   * key; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "episodeNumber",
      "title", "streamUrl", "previewImageUrl", "price", "isLiked", "likesCount", "subtitles",
      "titres")

  /**
   * Shared by all four Int fields; Moshi reads them with nextInt, so a value such as 2.5 fails the
   * parse.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Lets streamUrl, subtitles and titres keep JSON null as Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLiked")

  public override fun fromJson(reader: JsonReader): EpisodeItemDto {
    // Null means the key has not been seen yet; a repeated key overwrites the earlier value.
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required field fails here at once, whereas an absent key is only
        // caught after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> episodeNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeNumber", "episodeNumber",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> streamUrl = nullableStringAdapter.fromJson(reader)
        4 -> previewImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewImageUrl", "previewImageUrl", reader)
        5 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        6 -> isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked",
            "isLiked", reader)
        7 -> likesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesCount",
            "likesCount", reader)
        8 -> subtitles = nullableStringAdapter.fromJson(reader)
        9 -> titres = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so a caller, such as a list adapter, resumes on the next element.
    reader.endObject()
    // Any required local still null was never sent, so missingProperty reports the first one in
    // constructor order.
    return EpisodeItemDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        episodeNumber = episodeNumber ?: throw Util.missingProperty("episodeNumber",
            "episodeNumber", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        streamUrl = streamUrl,
        previewImageUrl = previewImageUrl ?: throw Util.missingProperty("previewImageUrl",
            "previewImageUrl", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        isLiked = isLiked ?: throw Util.missingProperty("isLiked", "isLiked", reader),
        likesCount = likesCount ?: throw Util.missingProperty("likesCount", "likesCount", reader),
        subtitles = subtitles,
        titres = titres,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EpisodeItemDto?) {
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
    // A null streamUrl is written as JSON null, which Moshi's writer drops along with its name
    // unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value_.streamUrl)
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
    writer.endObject()
  }

  /**
   * Capacity 36 is exactly the length of the label built.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EpisodeItemDto").append(')') }
}
