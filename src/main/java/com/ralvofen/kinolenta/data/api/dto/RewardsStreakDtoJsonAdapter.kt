/*
 * Converts RewardsStreakDto to and from JSON, mapping the Kotlin property streakDays to the
 * snake_case key "streak_days". The list itself is handled by a list adapter built from
 * Types.newParameterizedType. That adapter delegates each element to whatever adapter Moshi has
 * for StreakDayDto.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RewardsStreakDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RewardsStreakDto>() {
  private val options: Options = Options.of("streak_days")

  /**
   * A parameterized type is needed because List::class.java alone carries no element type, so
   * Moshi could not pick an element adapter.
   */
  private val listOfStreakDayDtoAdapter: JsonAdapter<List<StreakDayDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreakDayDto::class.java),
      emptySet(), "streakDays")

  override fun fromJson(reader: JsonReader): RewardsStreakDto {
    var streakDays: List<StreakDayDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> streakDays = listOfStreakDayDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("streakDays", "streak_days", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only a missing key fails here.
    return RewardsStreakDto(
        streakDays = streakDays ?: throw Util.missingProperty("streakDays", "streak_days",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardsStreakDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streak_days")
    listOfStreakDayDtoAdapter.toJson(writer, value_.streakDays)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RewardsStreakDto").append(')')
  }
}
