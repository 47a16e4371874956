package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is snake_case streak_days, unlike the camelCase property.
 */
@JsonClass(generateAdapter = true)
data class RewardsStreakDto(
    @Json(name="streak_days") val streakDays: List<StreakDayDto>
)
