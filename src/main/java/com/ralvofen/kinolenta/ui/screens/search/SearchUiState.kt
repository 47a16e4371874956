/*
 * Search screen states: a first load, a loaded result list with paging flags, or a failure.
 */
package com.ralvofen.kinolenta.ui.screens.search

import com.ralvofen.kinolenta.domain.models.ContentData

sealed interface SearchUiState {

    data object Loading : SearchUiState
    data class Data(
        val data: List<ContentData>,
        val isLoading: Boolean,
        val canLoadMore: Boolean,
    ) : SearchUiState

    data object Error : SearchUiState
}
