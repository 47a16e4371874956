/*
 * Shows a LazyColumn that asks the caller for more items as the user scrolls near the bottom. A
 * coroutine keyed to the list state watches the index of the last visible item and the total item
 * count. Each time that pair changes, it checks the caller's canLoadNextPage guard. If the end is
 * close and the guard allows it, it calls loadNextPage.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun PaginationLazyColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    canLoadNextPage: () -> Boolean,
    loadNextPage: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    val state = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        content = { content() }
    )

    // The effect outlives a composition: it reads the lambdas of the latest one.
    val currentCanLoadNextPage by rememberUpdatedState(canLoadNextPage)
    val currentLoadNextPage by rememberUpdatedState(loadNextPage)
    // Keyed only on the remembered list state, so the watcher keeps running across recompositions
    // rather than restarting with new lambdas.
    LaunchedEffect(state) {
        snapshotFlow {
            // Null when nothing is laid out (for example an empty list), and the null check below
            // then requests nothing.
            val lastIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val total = state.layoutInfo.totalItemsCount
            lastIndex to total
        }
            .distinctUntilChanged()
            .collect { (lastIndex, total) ->
                // Request the next page once the last visible item is within 3 items of the end
                if (lastIndex != null && lastIndex >= total - 3 && currentCanLoadNextPage()) {
                    currentLoadNextPage()
                }
            }
    }
}
