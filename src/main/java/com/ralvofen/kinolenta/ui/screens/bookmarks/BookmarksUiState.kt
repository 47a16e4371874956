/*
 * Bookmarks screen state: initial loading, failure, or loaded data with flags for an ongoing load
 * and further pages.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

sealed interface BookmarksUiState<out T> {

    data object Loading : BookmarksUiState<Nothing>

    data object Error : BookmarksUiState<Nothing>

    data class Data<out T>(
        val data: T,
        val isLoading: Boolean,
        val canLoadMore: Boolean,
    ) : BookmarksUiState<T>
}
