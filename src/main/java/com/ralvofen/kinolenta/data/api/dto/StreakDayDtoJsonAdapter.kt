/*
 * Converts between StreakDayDto and JSON objects using Moshi's streaming reader and writer.
 * fromJson reads each key into a nullable local and builds the DTO only after the object closes,
 * so all four keys must have been present. toJson writes the same four keys through the same two
 * delegate adapters.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StreakDayDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreakDayDto>() {
  /**
   * selectName returns an index into this table, so branches 0 to 3 below must follow this key
   * order; a key not in the table gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day_number", "reward",
      "is_claimed", "is_today")

  /**
   * This one Int adapter handles both dayNumber and reward, in both directions.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "dayNumber")

  /**
   * This one Boolean adapter handles both isClaimed and isToday.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isClaimed")

  public override fun fromJson(reader: JsonReader): StreakDayDto {
    var dayNumber: Int? = null
    var reward: Int? = null
    var isClaimed: Boolean? = null
    var isToday: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dayNumber = intAdapter.fromJson(reader)
          // A key given an explicit JSON null fails here, while a key that never appears fails
          // only after endObject.
          if (dayNumber == null) {
            throw Util.unexpectedNull("dayNumber", "day_number", reader)
          }
        }
        1 -> {
          reward = intAdapter.fromJson(reader)
          if (reward == null) {
            throw Util.unexpectedNull("reward", "reward", reader)
          }
        }
        2 -> {
          isClaimed = booleanAdapter.fromJson(reader)
          if (isClaimed == null) {
            throw Util.unexpectedNull("isClaimed", "is_claimed", reader)
          }
        }
        3 -> {
          isToday = booleanAdapter.fromJson(reader)
          if (isToday == null) {
            throw Util.unexpectedNull("isToday", "is_today", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value is the one kept; a key that never appeared throws
    // missingProperty at this point.
    return StreakDayDto(
        dayNumber = dayNumber ?: throw Util.missingProperty("dayNumber", "day_number", reader),
        reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
        isClaimed = isClaimed ?: throw Util.missingProperty("isClaimed", "is_claimed", reader),
        isToday = isToday ?: throw Util.missingProperty("isToday", "is_today", reader)
    )
  }

  /**
   * Every call writes all four keys in this fixed order; a null value throws rather than writing
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: StreakDayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day_number")
    intAdapter.toJson(writer, value_.dayNumber)
    writer.name("reward")
    intAdapter.toJson(writer, value_.reward)
    writer.name("is_claimed")
    booleanAdapter.toJson(writer, value_.isClaimed)
    writer.name("is_today")
    booleanAdapter.toJson(writer, value_.isToday)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(StreakDayDto)", that is 21 + 12 +
   * 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StreakDayDto").append(')')
    }
}
