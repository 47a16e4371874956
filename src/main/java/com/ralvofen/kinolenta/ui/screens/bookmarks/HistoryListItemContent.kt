/*
 * Lazy-list item renderer: for an index, it takes that entry from the captured list and draws it
 * as a HistoryItem with the shared favourite callback.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvofen.kinolenta.domain.models.ContentData

private class HistoryListItemContent(
    val items: List<ContentData>,
    val onFavouriteClicked: (ContentData) -> Unit,
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items' bounds, or this throws.
        val data = items[index]
        HistoryItem(
            data = data,
            onFavouriteClicked = onFavouriteClicked,
        )
    }
}
