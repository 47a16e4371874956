package com.ralvofen.kinolenta.domain.models

/**
 * Reward and balance are plain Ints with no range check in this model.
 */
data class RewardsStreakUpdateData(
    val reward: Int,
    val balance: Int
)
