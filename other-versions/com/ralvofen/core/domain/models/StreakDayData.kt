/*
 * Describes one numbered day with its reward, claimed flag and today flag.
 */
package com.ralvofen.core.domain.models

data class StreakDayData(
    val dayNumber: Int,
    val reward: Int,
    val isClaimed: Boolean,
    val isToday: Boolean,
)
