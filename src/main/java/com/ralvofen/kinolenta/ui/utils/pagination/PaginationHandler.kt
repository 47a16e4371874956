package com.ralvofen.kinolenta.ui.utils.pagination

import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads a paged list page by page into one PaginationUiState. The first page is requested at
 * creation (page null, which the server reads as 1); every later page is the nextPage of the one
 * before, and a null nextPage ends the list.
 */
class PaginationHandler<T>(
    private val coroutineScope: CoroutineScope,
    private val loadPage: (page: Int?) -> Flow<DataState<PaginationData<T>>>,
) {
    private val _state = MutableStateFlow<PaginationUiState<T>>(PaginationUiState.Loading)
    val state: StateFlow<PaginationUiState<T>> = _state.asStateFlow()

    private var job: Job? = null
    private var nextPage: Int? = null
    private var requestedPage: Int? = null
    private var canLoadMore = true
    private var failed = false

    init {
        loadNextPage()
    }

    /**
     * Does nothing while a page is loading, after a failure (see retry) or past the last page.
     */
    fun loadNextPage() {
        if (job?.isActive == true || failed || !canLoadMore) return
        load(nextPage)
    }

    /**
     * Requests again the page whose load failed.
     */
    fun retry() {
        if (job?.isActive == true || !failed) return
        load(requestedPage)
    }

    fun retryFailedPage() = retry()

    /**
     * Drops what was loaded and starts again from the first page.
     */
    fun restart() {
        job?.cancel()
        nextPage = null
        canLoadMore = true
        _state.value = PaginationUiState.Loading
        load(null)
    }

    /**
     * Loads page after page until the list holds an item at index, the last page is reached or a
     * load fails, then calls onLoaded.
     */
    suspend fun loadUntilIndex(index: Int, onLoaded: () -> Unit) {
        job?.join()
        while (canLoadMore && !failed && loadedCount() <= index) {
            load(nextPage).join()
        }
        onLoaded()
    }

    /**
     * Puts the item first in a loaded list.
     */
    fun addItem(item: T) {
        _state.update { if (it is PaginationUiState.Data) it.copy(data = listOf(item) + it.data) else it }
    }

    /**
     * Replaces the item at the index that indexOf finds; -1 leaves the list as it is.
     */
    fun updateItem(value: T, indexOf: (items: List<T>, value: T) -> Int) {
        _state.update { current ->
            if (current !is PaginationUiState.Data) return@update current
            val index = indexOf(current.data, value)
            if (index == -1) current
            else current.copy(data = current.data.toMutableList().also { it[index] = value })
        }
    }

    fun removeItem(predicate: (T) -> Boolean) {
        _state.update { if (it is PaginationUiState.Data) it.copy(data = it.data.filterNot(predicate)) else it }
    }

    private fun loadedCount(): Int = (_state.value as? PaginationUiState.Data)?.data?.size ?: 0

    private fun load(page: Int?): Job {
        failed = false
        requestedPage = page
        return coroutineScope.launch {
            loadPage(page).collect { result ->
                when (result) {
                    DataState.Loading -> _state.update {
                        if (it is PaginationUiState.Data) it.copy(isLoading = true, failedPage = null)
                        else PaginationUiState.Loading
                    }

                    is DataState.Data -> {
                        nextPage = result.item.nextPage
                        canLoadMore = nextPage != null
                        _state.update {
                            PaginationUiState.Data(
                                data = (it as? PaginationUiState.Data)?.data.orEmpty() + result.item.items,
                                isLoading = false,
                                canLoadMore = canLoadMore,
                            )
                        }
                    }

                    DataState.Error -> {
                        failed = true
                        _state.update {
                            if (it is PaginationUiState.Data) it.copy(isLoading = false, failedPage = page)
                            else PaginationUiState.Error
                        }
                    }
                }
            }
        }.also { job = it }
    }
}
