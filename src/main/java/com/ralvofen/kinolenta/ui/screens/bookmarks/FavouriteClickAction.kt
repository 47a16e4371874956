/*
 * Binds one ContentData to a favourite-click callback and yields a no-argument action that passes
 * that item on when invoked.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import com.ralvofen.kinolenta.domain.models.ContentData

private class FavouriteClickAction(
    private val onFavouriteClicked: (ContentData) -> Unit,
    private val contentData: ContentData,
) : () -> Unit {
    override fun invoke() {
        onFavouriteClicked(contentData)
    }

}
