/*
 * Maps a lazy-list index to a key by applying the supplied key function to the item at that index.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import com.ralvofen.kinolenta.domain.models.ContentData

internal class FavouriteTabItemKeyLookup(
    private val key: (ContentData) -> Any,
    private val items: List<ContentData>
) : (Int) -> Any {

    override fun invoke(index: Int) = key(items[index])

}
