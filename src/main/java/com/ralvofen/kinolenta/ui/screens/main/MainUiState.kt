/*
 * Describes what the main tab renders as a two-level sealed type, so a screen switches first on
 * collections or search and then on the loading, data or error phase.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.domain.models.ContentData

/**
 * The main tab shows either the collections or the search, each loading, with data or failed.
 */
sealed interface MainUiState {
    sealed interface Collections : MainUiState {
        data object Loading : Collections
        /**
         * Data keeps the list already loaded. isLoading marks a further page in progress, and
         * canLoadMore tells whether another page may be requested.
         */
        data class Data(
            val data: List<CollectionWithContentData>,
            val isLoading: Boolean,
            val canLoadMore: Boolean,
        ) : Collections
        data object Error : Collections
    }

    sealed interface Search : MainUiState {
        data object Loading : Search
        /**
         * Works like Collections.Data, but holds single content items from the search instead of
         * collections.
         */
        data class SearchData(
            val data: List<ContentData>,
            val isLoading: Boolean,
            val canLoadMore: Boolean,
        ) : Search
        data object Error : Search
    }
}
