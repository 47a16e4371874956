/*
 * Carries a reward and a balance, both as whole Int values.
 */
package com.ralvofen.core.domain.models

data class RewardsStreakUpdateData(
    val reward: Int,
    val balance: Int
)
