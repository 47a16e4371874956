/*
 * Screen states of the feed: Loading and Error carry no data, while Data and PlayerError both hold
 * the video list, current index and loading flag.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import com.ralvofen.kinolenta.domain.models.NextTitleData

sealed interface FeedUiState {
    data object Loading : FeedUiState
    data object Error : FeedUiState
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
}
