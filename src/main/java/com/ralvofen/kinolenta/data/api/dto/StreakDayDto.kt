/*
 * Holds one streak day read from JSON, mapping the keys day_number, reward, is_claimed and
 * is_today onto Kotlin properties.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakDayDto(
    @Json(name = "day_number") val dayNumber: Int,
    @Json(name = "reward") val reward: Int,
    @Json(name = "is_claimed") val isClaimed: Boolean,
    @Json(name = "is_today") val isToday: Boolean,
)
