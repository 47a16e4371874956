/*
 * Backs a bookmarks screen with two paged lists, favourites and history, each driven by its own
 * PaginationHandler in viewModelScope whose page loader passes its argument to a repository. The
 * UI observes the two state flows and requests further pages. Toggling a favourite writes to the
 * repository first, then patches both lists in memory instead of reloading pages.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.repositories.FavouritesRepository
import com.ralvofen.core.domain.repositories.HistoryRepository
import com.ralvofen.moviefeed.utils.pagination.PaginationHandler
import com.ralvofen.moviefeed.utils.pagination.PaginationUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookmarksViewModel @Inject constructor(
    private val favouritesRepository: FavouritesRepository,
    private val historyRepository: HistoryRepository
) : ViewModel() {

    private val _favouritesState = PaginationHandler(
        scope = viewModelScope,
        pageLoader = { favouritesRepository.getFavourites(it) }
    )
    val favouritesState: StateFlow<PaginationUiState<ContentData>> = _favouritesState.state

    private val _historyState = PaginationHandler(
        scope = viewModelScope,
        pageLoader = { historyRepository.getHistory(it) }
    )
    val historyState: StateFlow<PaginationUiState<ContentData>> = _historyState.state

    fun loadNextFavourites() { _favouritesState.loadNextPage() }
    fun loadNextHistory() { _historyState.loadNextPage() }

    /**
     * Branches on the item's current flag: a non-favourite is added and a favourite is removed. If
     * the repository call throws, the list updates after it are skipped.
     */
    fun changeFavourite(content: ContentData) {
        viewModelScope.launch {
            if (!content.isFavorite) {
                favouritesRepository.addFavourite(content.id)
                _favouritesState.addItem(content.copy(isFavorite = true))
                // The lambda finds the history entry by id; indexOfFirst yields -1 when it is
                // absent.
                _historyState.updateItem(content.copy(isFavorite = true)) { data, data1 ->
                    data.indexOfFirst { it.id == data1.id }
                }
            } else {
                favouritesRepository.deleteFavourite(content.id)
                _favouritesState.removeItem { it.id == content.id }
                _historyState.updateItem(content.copy(isFavorite = false)) { data, data1 ->
                    data.indexOfFirst { it.id == data1.id }
                }
            }
        }
    }
}
