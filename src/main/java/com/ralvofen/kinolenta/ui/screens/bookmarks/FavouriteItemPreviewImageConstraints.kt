/*
 * Pins the preview poster to the parent's top, start and bottom edges.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal val FavouriteItemPreviewImageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
