/*
 * Keeps two separately paged lists, favourites and history, each run by its own PaginationHandler
 * in the view model's scope and exposed as a read-only StateFlow. Toggling a favourite first
 * writes to the favourites repository, then patches both in-memory lists so the screen shows the
 * change without refetching pages.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BookmarksViewModel @Inject constructor(
    private val favouritesRepository: FavouritesRepository,
    private val historyRepository: HistoryRepository
) : ViewModel() {

    private val _favouritesState = PaginationHandler(
        coroutineScope = viewModelScope,
        loadPage = favouritesRepository::getFavourites,
    )

    val favouritesState: StateFlow<PaginationUiState<ContentData>> = _favouritesState.state

    private val _historyState = PaginationHandler(
        coroutineScope = viewModelScope,
        loadPage = historyRepository::getHistory,
    )

    val historyState: StateFlow<PaginationUiState<ContentData>> = _historyState.state

    /**
     * Branches on the item's current flag: unfavourited content is added and favourited content
     * removed. The repository call runs before the lists change, so if it throws, neither list is
     * touched.
     */
    fun changeFavourite(content: ContentData) {
        viewModelScope.launch {
            if(!content.isFavorite) {
                favouritesRepository.addFavourite(content.id)
                // The copy carries the new flag so the favourites list shows it as favourited.
                _favouritesState.addItem(content.copy(isFavorite = true))
                // History is matched by id rather than equality because its entry still holds the
                // old flag. indexOfFirst gives -1 when the item is not in the loaded pages.
                _historyState.updateItem(content.copy(isFavorite = true)) { items, value ->
                    items.indexOfFirst { it.id == value.id }
                }
            } else {
                favouritesRepository.deleteFavourite(content.id)
                // Matched by id, since the stored entry may differ from content in other fields.
                _favouritesState.removeItem { it.id == content.id }
                _historyState.updateItem(content.copy(isFavorite = false)) { items, value ->
                    items.indexOfFirst { it.id == value.id }
                }
            }
        }
    }

    /**
     * Each list pages on its own, so loading favourites never advances history.
     */
    fun loadNextFavourites() {
        _favouritesState.loadNextPage()
    }

    fun loadNextHistory() {
        _historyState.loadNextPage()
    }



}
