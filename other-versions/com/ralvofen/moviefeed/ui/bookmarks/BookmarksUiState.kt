/*
 * Models the bookmarks screen as loading, failed, or holding data with paging flags.
 */
package com.ralvofen.moviefeed.ui.bookmarks

sealed interface BookmarksUiState<out T> {
    data object Loading : BookmarksUiState<Nothing>
    data object Error : BookmarksUiState<Nothing>
    data class Data<out T>(val data: T, val isLoading: Boolean, val canLoadMore: Boolean) :
        BookmarksUiState<T>
}
