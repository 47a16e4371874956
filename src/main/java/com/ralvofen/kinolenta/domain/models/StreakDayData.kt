package com.ralvofen.kinolenta.domain.models

/**
 * isClaimed and isToday are independent flags; nothing here keeps them consistent.
 */
data class StreakDayData(
    val dayNumber: Int,
    val reward: Int,
    val isClaimed: Boolean,
    val isToday: Boolean
)
