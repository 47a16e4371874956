/*
 * Holds the integer reward and balance from a streak update response, and the mapper copies both,
 * unchanged, into the domain RewardsStreakUpdateData.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.RewardsStreakUpdateData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsStreakUpdateDto(
    @Json(name = "reward") val reward: Int,
    @Json(name = "balance") val balance: Int
)

fun RewardsStreakUpdateDto.mapToRewardStreakUpdateData(): RewardsStreakUpdateData = RewardsStreakUpdateData(
    reward = reward,
    balance = balance
)
