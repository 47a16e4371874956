/*
 * Renders each lazy-list row: it takes the item at the given index, casts it to ContentData and
 * shows FavouriteItem with the shared click callback.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ralvofen.core.domain.models.ContentData

class FavouriteItemContent(
    val items: List<Any?>,
    val onFavouriteClicked: (ContentData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items, or an item that is not a ContentData, makes this line throw.
        val data = items[index] as ContentData
        FavouriteItem(data, onFavouriteClicked)
    }
}
