/*
 * Serves the paged contents of one collection to the UI. A PaginationHandler running in
 * viewModelScope fetches each page from the repository for the collection id kept in saved state.
 * It exposes its state as a StateFlow, and loadNextContent asks it for the following page.
 */
package com.ralvofen.kinolenta.ui.screens.content

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt supplies the SavedStateHandle and the repository. If no collectionId is stored, the page
 * loader's !! throws a NullPointerException.
 */
@HiltViewModel
class CollectionContentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val collectionsRepository: CollectionsRepository,
): ViewModel() {

    // The collection id is read from the saved state on every page request
    private val _contentState = PaginationHandler<ContentData>(
        viewModelScope,
    ) { page ->
        collectionsRepository.getCollectionContent(
            savedStateHandle.get<Int>("collectionId")!!,
            page,
        )
    }

    val contentState: StateFlow<PaginationUiState<ContentData>> = _contentState.state

    fun loadNextContent() {
        _contentState.loadNextPage()
    }
}
