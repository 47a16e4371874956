/*
 * Models the list of streak days returned under "streak_days" and maps it to domain StreakDayData
 * objects one for one.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsStreakDto(
    @Json(name="streak_days") val streakDays: List<StreakDayDto>
)

/**
 * One StreakDayData per day, in the server's order.
 */
fun RewardsStreakDto.mapToStreakDayDataList(): List<StreakDayData> = streakDays.map {
    /**
     * Copies the four fields unchanged, so an empty streakDays gives an empty result.
     */
    StreakDayData(
        dayNumber = it.dayNumber,
        reward = it.reward,
        isClaimed = it.isClaimed,
        isToday = it.isToday
    )
}
