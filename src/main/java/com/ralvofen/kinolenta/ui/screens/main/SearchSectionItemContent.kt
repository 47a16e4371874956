/*
 * Renders the list item at a given index as a SearchItem and passes the openEpisode callback
 * through to it.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvofen.kinolenta.domain.models.ContentData

private class SearchSectionItemContent(
    private val items: List<ContentData>,
    private val openEpisode: (Int, String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val data = items[index]
        SearchItem(data, openEpisode)
    }
}
