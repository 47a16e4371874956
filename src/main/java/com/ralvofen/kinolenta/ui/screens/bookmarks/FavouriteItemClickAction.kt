/*
 * Binds a click callback to one ContentData item, as a no-argument lambda that passes that item to
 * the callback when invoked.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import com.ralvofen.kinolenta.domain.models.ContentData

internal class FavouriteItemClickAction(
    private val onFavouriteClicked: (ContentData) -> Unit,
    private val favouriteData: ContentData
) : () -> Unit {

    override fun invoke() {
        onFavouriteClicked(
            favouriteData
        )
    }
}
