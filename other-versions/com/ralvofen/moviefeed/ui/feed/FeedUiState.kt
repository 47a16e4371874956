/*
 * The feed screen is in one of four states: loading, loaded videos, a player error that keeps the
 * same list, index and loading flag, or a plain error.
 */
package com.ralvofen.moviefeed.ui.feed

import com.ralvofen.core.domain.models.NextTitleData

sealed interface FeedUiState {
    data object Loading : FeedUiState
    data class Data(
        val videos: List<NextTitleData>,
        val currentIndex: Int,
        val isLoading: Boolean
    ) : FeedUiState

    data class PlayerError(
        val videos: List<NextTitleData>,
        val currentIndex: Int,
        val isLoading: Boolean
    ) : FeedUiState

    data object Error : FeedUiState
}
