/*
 * Acts as a nearly invisible tail item of a lazy list that asks for the next content feed page
 * when it is composed. A remembered flag, a side effect and a launched effect work together so the
 * load check runs again whenever the feed size changes.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState

internal class CollectionsFeedPagination(
    private val contentFeedState: PaginationUiState<ContentData>,
    private val loadNextContentFeedPage: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // contentFeedState must be PaginationUiState.Data whenever this item is composed; any
        // other state makes the cast throw.
        val contentFeedSize = (contentFeedState as PaginationUiState.Data)
            .data
            .size
        // Keyed on the feed size, so when a new page changes the size, the flag is recreated as
        // false.
        var isFirstRecomposition by remember(contentFeedSize) {
            mutableStateOf(false)
        }

        // Reaching this item requests the next page of the content feed.
        LaunchedEffect(isFirstRecomposition) {
            val data = contentFeedState
            // This reads the state captured at construction, so a load is requested only if that
            // state says more pages exist and none is loading.
            if (data.canLoadMore && !data.isLoading) {
                loadNextContentFeedPage()
            }
        }
        // Runs after each successful composition; flipping the flag to true changes the
        // LaunchedEffect key, which relaunches the load check.
        SideEffect {
            isFirstRecomposition = true
        }

        // The item itself is a 1 dp spacer, so it takes almost no room in the list.
        Spacer(
            modifier = Modifier
                .height(1.dp)
        )
    }
}
