/*
 * Binds one ContentData to a favourite-click callback, giving a no-argument handler that passes
 * that item.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import com.ralvofen.core.domain.models.ContentData

internal class FavouriteClickAction(
    private val onFavouriteClicked: (ContentData) -> Unit,
    private val favouriteData: ContentData
) : () -> Unit {
    override fun invoke() = onFavouriteClicked(favouriteData)
}
