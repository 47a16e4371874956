/*
 * Shows a fixed-column vertical grid with the same near-the-end paging trigger as the column
 * version. A coroutine tied to the grid state follows the last visible item index and the total
 * item count. When that pair changes, the coroutine consults the caller's guard and may call the
 * loader. Indices count items, not rows, so the three-item threshold covers about one row when
 * there are three columns and more rows when there are fewer.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun PaginationLazyVerticalGrid(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp),
    columns: Int,
    canLoadNextPage: () -> Boolean,
    loadNextPage: () -> Unit,
    content: LazyGridScope.() -> Unit
) {
    val state = rememberLazyGridState()

    LazyVerticalGrid(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        columns = GridCells.Fixed(columns),
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content
    )

    // The effect outlives a composition: it reads the lambdas of the latest one.
    val currentCanLoadNextPage by rememberUpdatedState(canLoadNextPage)
    val currentLoadNextPage by rememberUpdatedState(loadNextPage)
    // Keyed on the remembered grid state only, so recomposition does not restart the watcher.
    LaunchedEffect(state) {
        snapshotFlow {
            // Layout order is row by row, so this is the rightmost visible cell of the lowest
            // visible row, or null when the grid is empty.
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
