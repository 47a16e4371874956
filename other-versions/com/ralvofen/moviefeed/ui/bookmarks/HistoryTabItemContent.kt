/*
 * Renders the item at a lazy list index as a HistoryItem wired to the favourite callback.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvofen.core.domain.models.ContentData

class HistoryTabItemContent(
    private val items: List<Any>,
    private val onFavouriteClicked: (ContentData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not ContentData.
        val itemContent = items[index] as ContentData
        HistoryItem(itemContent, onFavouriteClicked)
    }
}
