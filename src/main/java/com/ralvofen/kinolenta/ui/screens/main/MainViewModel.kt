/*
 * Drives the main screen, which shows either paged collections or paged search results through one
 * uiState, plus a separate paged content list exposed as allContentUiState. Each list has its own
 * PaginationHandler. Init starts collectors that copy a handler's state into uiState only while
 * uiState is in the matching mode, so the hidden list can keep loading without changing the
 * screen. openSearch and closeSearch rebuild uiState from the target handler's current state.
 * Search text goes through searchQuery, is debounced and truncated, and restarts the search
 * handler when it changes.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import com.ralvofen.kinolenta.domain.usecases.CollectionsContentUseCase
import com.ralvofen.kinolenta.domain.usecases.SearchUseCase
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val collectionsContentUseCase: CollectionsContentUseCase,
    private val contentsRepository: ContentsRepository,
    private val searchUseCase: SearchUseCase,
    private val linksRepository: LinksRepository,
) : ViewModel() {

    companion object {
        /**
         * Applied both where the query is compared and where it is sent, so both see the same
         * text.
         */
        private const val MAX_SEARCH_QUERY_LENGTH = 50
    }

    private val paginationHandler = PaginationHandler(viewModelScope) { page ->
        collectionsContentUseCase(page)
    }

    private val searchQuery: MutableStateFlow<String?> = MutableStateFlow(null)

    private val paginationHandlerSearch = PaginationHandler(viewModelScope) { page ->
        searchUseCase(page, searchQuery.value?.take(MAX_SEARCH_QUERY_LENGTH))
    }

    private val _uiState: MutableStateFlow<MainUiState> =
        MutableStateFlow(MainUiState.Collections.Loading)

    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            linksRepository.getLinks().collect {

            }
        }
        viewModelScope.launch {
            paginationHandler.state.collect { state ->
                if (_uiState.value is MainUiState.Collections) {
                    when (state) {
                        is PaginationUiState.Data -> {
                            _uiState.value = mapPaginationStateToMainState(state)
                        }

                        PaginationUiState.Error -> {
                            _uiState.value = MainUiState.Collections.Error
                        }

                        PaginationUiState.Loading -> {
                            // A Loading emission keeps Data that is already on screen instead of
                            // replacing it with a full loader. It only takes effect while the
                            // screen is in Collections.Loading or Collections.Error.
                            if (_uiState.value !is MainUiState.Collections.Data) {
                                _uiState.value = mapPaginationStateToMainState(state)
                            }
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            paginationHandlerSearch.state.collect { state ->
                if (_uiState.value is MainUiState.Search) {
                    when (state) {
                        is PaginationUiState.Data -> {
                            _uiState.value = mapFilterContentToMainUiState(state)
                        }

                        PaginationUiState.Error -> {
                            _uiState.value = MainUiState.Search.Error
                        }

                        PaginationUiState.Loading -> {
                            if (_uiState.value !is MainUiState.Search.SearchData) {
                                _uiState.value = mapFilterContentToMainUiState(state)
                            }
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            // Поисковый запрос перезапускается не чаще одного раза в 300 мс
            searchQuery.debounce(300).collect { query ->
                val finalSearchQuery = query?.take(MAX_SEARCH_QUERY_LENGTH)
                // A null query, set on close, always restarts. A non-null query restarts only when
                // it differs from the last applied text. Typing "ab" then "abc" within 300 ms
                // gives one restart with "abc"; typing "abc" again afterwards gives none.
                if (finalSearchQuery == null || finalSearchQuery != lastSearchQuery) {
                    lastSearchQuery = finalSearchQuery ?: ""
                    paginationHandlerSearch.restart()
                }
            }
        }
    }

    /**
     * Last applied query text, read and written only by the debounce collector in init.
     */
    private var lastSearchQuery: String = ""

    fun loadNextCollectionsPage() {
        paginationHandler.loadNextPage()
    }

    fun loadNextSearchPage() {
        paginationHandlerSearch.loadNextPage()
    }

    fun refreshCollections() {
        paginationHandler.retry()
        // Refreshing collections also restarts the separate content list.
        _allContentUiState.restart()
    }

    fun refreshSearch() {
        paginationHandlerSearch.retry()
    }

    fun openSearch() {
        // Set directly because the search collector ignored updates outside Search mode and a
        // StateFlow does not re-emit an unchanged value. Results from the previous query reappear
        // at once.
        _uiState.value = mapFilterContentToMainUiState(paginationHandlerSearch.state.value)
    }

    fun closeSearch() {
        viewModelScope.launch {
            searchQuery.value = null
        }
        // Same reason as openSearch: the collections handler's current state must be pulled
        // explicitly after search mode.
        _uiState.value = mapPaginationStateToMainState(paginationHandler.state.value)
    }

    fun filterSearch(query: String) {
        viewModelScope.launch {
            searchQuery.value = query
        }
    }

    /**
     * Both mappers turn a handler state into the matching mode's screen state, carrying data,
     * isLoading and canLoadMore for Data.
     */
    private fun mapFilterContentToMainUiState(state: PaginationUiState<ContentData>): MainUiState {
        return when (state) {
            is PaginationUiState.Data -> MainUiState.Search.SearchData(
                state.data,
                state.isLoading,
                state.canLoadMore
            )

            is PaginationUiState.Error -> MainUiState.Search.Error

            is PaginationUiState.Loading -> MainUiState.Search.Loading
        }
    }

    private fun mapPaginationStateToMainState(state: PaginationUiState<CollectionWithContentData>): MainUiState {
        return when (state) {
            is PaginationUiState.Data -> MainUiState.Collections.Data(
                state.data,
                state.isLoading,
                state.canLoadMore
            )

            is PaginationUiState.Error -> MainUiState.Collections.Error

            is PaginationUiState.Loading -> MainUiState.Collections.Loading
        }
    }

    /**
     * Independent of uiState: its state is exposed unchanged and paged through
     * loadNextVitrinaPage.
     */
    private val _allContentUiState = PaginationHandler(viewModelScope) { page ->
        contentsRepository.getContents(page)
    }
    val allContentUiState = _allContentUiState.state
    fun loadNextVitrinaPage() {
        _allContentUiState.loadNextPage()
    }
}
