/*
 * Binds one ContentData to a favourite callback so it can be passed as a no-argument action.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import com.ralvofen.core.domain.models.ContentData

internal class FavouriteClickAction(
    private val onFavouriteClicked: (ContentData) -> Unit,
    private val contentData: ContentData
) : () -> Unit {
    override fun invoke() {
        onFavouriteClicked(contentData)
    }
}
