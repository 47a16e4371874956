/*
 * Models gamification UI events; ClaimRewarded carries the reward as an Int.
 */
package com.ralvofen.moviefeed.ui.gamification

sealed interface GamificationUiEvent {
    data class ClaimRewarded(val reward: Int) : GamificationUiEvent
}
