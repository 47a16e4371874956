/*
 * Renders one lazy-list row by looking up the entry at the given index and drawing it as a search
 * item with the shared episode callback.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvofen.kinolenta.domain.models.ContentData

class SearchItemListItem(
    private val items: List<ContentData>,
    private val openEpisode: (Int, String) -> Unit
) {
    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        val item = items[index]
        SearchItem(contentData = item, openEpisode = openEpisode)
    }
}
