/*
 * Turns typed search text into paged search results for the search screen. filterSearch and
 * closeSearch write the query into a state flow. After 300 ms without further changes, the query
 * is cut to 50 characters and compared with the last one, and a different value restarts the
 * pagination handler. The handler's page loader reads the current query when it runs, and its
 * state is mapped case by case onto SearchUiState in uiState. loadNextSearchPage and refreshSearch
 * pass straight through to the handler.
 */
package com.ralvofen.kinolenta.ui.screens.search

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.usecases.SearchUseCase
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchUseCase: SearchUseCase
): ViewModel() {

    companion object {
        private const val MAX_SEARCH_QUERY_LENGTH = 50
    }

    private val _uiState: MutableStateFlow<SearchUiState> =
        MutableStateFlow(SearchUiState.Loading)

    val uiState = _uiState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")

    val searchQuery = _searchQuery.asStateFlow()

    /**
     * The loader reads _searchQuery when each page is requested, not when the restart was
     * triggered, so every page uses the latest cut query.
     */
    private val paginationHandlerSearch = PaginationHandler<ContentData>(viewModelScope) { page ->
            searchUseCase(
                page,
                _searchQuery.value.take(MAX_SEARCH_QUERY_LENGTH)
            )
        }

    /**
     * Starts empty to match the initial query, so the first debounced emission of the empty query
     * causes no restart.
     */
    private var lastSearchQuery = ""

    init {

        viewModelScope.launch {
            paginationHandlerSearch
                .state
                .collect { state ->
                    _uiState.value = when(state){
                        is PaginationUiState.Loading -> SearchUiState.Loading
                        is PaginationUiState.Data -> SearchUiState.Data(
                            data = state.data,
                            isLoading = state.isLoading,
                            canLoadMore = state.canLoadMore
                        )
                        is PaginationUiState.Error -> SearchUiState.Error
                    }
                }
        }

        // Restart the search only when the trimmed query actually changes
        viewModelScope.launch {
            _searchQuery
                .debounce(300L)
                .collect { query ->
                    Log.d("searchUtil", "new query length: ${query.length} ")
                    val newQuery = query.take(MAX_SEARCH_QUERY_LENGTH)
                    // Typing a 60-character query and then appending letters keeps the same
                    // 50-character prefix, so no restart happens.
                    if (lastSearchQuery != newQuery) {
                        lastSearchQuery = newQuery
                        paginationHandlerSearch.restart()
                    }
                }
        }
    }

    fun closeSearch() {
        viewModelScope.launch {
            _searchQuery.value = ""
        }
    }

    fun filterSearch(query: String) {
        viewModelScope.launch {
            _searchQuery.value = query
        }
    }

    fun loadNextSearchPage() {
        paginationHandlerSearch.loadNextPage()
    }

    fun refreshSearch(){
        paginationHandlerSearch.retry()
    }

}
