/*
 * Models a paged list's state: loading, failed, or loaded items with fetch and more-pages flags.
 */
package com.ralvofen.kinolenta.ui.screens.transcations

sealed interface TransactionsUiState<out T : Any> {
    /**
     * Loading and Error use Nothing, so with covariant T they fit any TransactionsUiState<T>.
     */
    data object Loading : TransactionsUiState<Nothing>
    data object Error : TransactionsUiState<Nothing>
    data class Data<T : Any>(
        val data: List<T>,
        val isLoading: Boolean,
        val canLoadMore: Boolean,
    ) : TransactionsUiState<T>
}
