/*
 * Trailing lazy-list item that asks for the next content feed page when it is composed, and draws
 * only a 1dp spacer. The remembered flag starts false for each loaded size and becomes true after
 * composition.
 */
package com.ralvofen.moviefeed.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.moviefeed.utils.pagination.PaginationUiState

@Composable
internal fun LazyItemScope.CollectionsSectionItemContent(
    contentFeedState: PaginationUiState<ContentData>,
    loadNextContentFeedPage: () -> Unit,
) {
    // The state must be the Data variant, or this cast throws.
    val size = (contentFeedState as PaginationUiState.Data).data.size
    // Reset whenever the amount of loaded data changes, then flipped once this trailing item is composed.
    val composed = remember(size) {
        mutableStateOf(false)
    }
    // The effect is keyed on the flag, so it runs with false and runs again once the flag turns
    // true. The guard keeps a page from being requested while a load is in progress.
    LaunchedEffect(composed.value) {
        if (contentFeedState.canLoadMore && !contentFeedState.isLoading) {
            loadNextContentFeedPage()
        }
    }
    SideEffect {
        composed.value = true
    }
    Spacer(Modifier.height(1.dp))
}
