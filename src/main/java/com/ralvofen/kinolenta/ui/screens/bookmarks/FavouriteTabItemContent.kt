/*
 * Item content lambda for a lazy list: takes the ContentData at the given index and renders it
 * with FavouriteItem, passing the click callback through.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralvofen.kinolenta.domain.models.ContentData

internal class FavouriteTabItemContent(
    private val items: List<ContentData>,
    private val onFavouriteClicked: (ContentData) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for this same list, or the lookup throws.
        val data = items[index]
        FavouriteItem(data, onFavouriteClicked)
    }
}
