/*
 * Models the episodes screen as a closed set of states (loading, loaded data and errors), where
 * PlayerError holds the same fields as Data.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.EpisodeData

/**
 * Sealed, so a when over these states can omit an else branch.
 */
sealed interface EpisodesUiState{

    data object Loading : EpisodesUiState

    /**
     * failedPage has no default, so callers must pass it, possibly as null.
     */
    data class Data(
        val videos: List<EpisodeData>,
        val currentIndex: Int,
        val isLoading: Boolean,
        val serialDescription: String = "",
        val countEpisodes: Int = 0,
        val availableEpisodesCount: Int = 0,
        val failedPage: Int?,
        val episodeAvailable: Boolean,
        val contentData: ContentData
    ) : EpisodesUiState

    /**
     * Matching on Error alone covers every failure subtype at once.
     */
    sealed interface Error : EpisodesUiState {

        data class PlayerError(
            val videos: List<EpisodeData>,
            val currentIndex: Int,
            val isLoading: Boolean,
            val serialDescription: String = "",
            val countEpisodes: Int = 0,
            val availableEpisodesCount: Int = 0,
            val failedPage: Int?,
            val episodeAvailable: Boolean,
            val contentData: ContentData
        ) : Error

        /**
         * Payload-free objects, so each is a single shared instance.
         */
        data object GetContentError : Error

        data object PaginationError : Error

    }

}
