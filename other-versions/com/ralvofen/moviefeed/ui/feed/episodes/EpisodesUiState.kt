/*
 * Models the states of the episodes screen. Loading and Error carry no data. Data and PlayerError
 * have the same fields, so moving between them keeps the episode list, the current index and
 * failedPage.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import com.ralvofen.core.domain.models.EpisodeData

sealed interface EpisodesUiState {
    data object Loading : EpisodesUiState

    data class Data(
        val videos: List<EpisodeData>,
        val currentIndex: Int,
        val isLoading: Boolean,
        val serialDescription: String = "",
        val countEpisodes: Int = 0,
        val failedPage: Int?
    ) : EpisodesUiState

    data class PlayerError(
        val videos: List<EpisodeData>,
        val currentIndex: Int,
        val isLoading: Boolean,
        val serialDescription: String = "",
        val countEpisodes: Int = 0,
        val failedPage: Int?
    ) : EpisodesUiState

    data object Error : EpisodesUiState
}
