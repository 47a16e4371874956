/*
 * Maps a lazy-list index to a content type by applying the supplied contentType function to the
 * item at that index.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import com.ralvofen.kinolenta.domain.models.ContentData

internal class FavouriteTabItemContentTypeLookup(
    private val contentType: (ContentData) -> Any?,
    private val items: List<ContentData>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])

}
