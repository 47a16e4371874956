/*
 * Describes a paged list's UI as loading with nothing shown, shown items with paging flags, or a
 * whole-list error.
 */
package com.ralvofen.kinolenta.ui.utils.pagination

sealed interface PaginationUiState<out T> {
    data object Loading : PaginationUiState<Nothing>

    data class Data<out T>(
        val data: List<T>,
        val isLoading: Boolean,
        val canLoadMore: Boolean,
        val failedPage: Int? = null
    ) : PaginationUiState<T>

    data object Error : PaginationUiState<Nothing>
}
