/*
 * Reads and writes EpisodesDto, the page wrapper that holds a list of episodes and a links object.
 * Each key is matched by index and decoded into a nullable local, and the object is assembled
 * after the closing brace. Nested values go to delegate adapters that are looked up from Moshi
 * once at construction.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantExplicitType", "LocalVariableName")
public class EpisodesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

  /**
   * The parameterized List type makes Moshi supply a list adapter that passes every element
   * through the EpisodeItemDto adapter, so one bad episode fails the whole page.
   */
  private val listOfEpisodeItemDtoAdapter: JsonAdapter<List<EpisodeItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeItemDto::class.java),
      emptySet(), "data")

  private val linksDtoAdapter: JsonAdapter<LinksDto> = moshi.adapter(LinksDto::class.java,
      emptySet(), "links")

  public override fun fromJson(reader: JsonReader): EpisodesDto {
    var data_: List<EpisodeItemDto>? = null
    var links: LinksDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null or a missing key is
        // rejected.
        0 -> data_ = listOfEpisodeItemDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> links = linksDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodesDto(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EpisodesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfEpisodeItemDtoAdapter.toJson(writer, value_.data)
    writer.name("links")
    linksDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EpisodesDto").append(')') }
}
