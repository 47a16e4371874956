/*
 * Places a composable in the gap between a preview reference's end and a bookmark reference's
 * start, linked to the parent's top and bottom, as a lambda over ConstrainScope.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FavouriteItemBookmarkConstraints(
    private val preview: ConstrainedLayoutReference,
    private val bookmark: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(preview.end)
        bottom.linkTo(parent.bottom)
        end.linkTo(bookmark.start)
        // Stretches the width to exactly the gap between preview.end and bookmark.start, so the
        // middle content cannot run under either neighbour.
        width = Dimension.fillToConstraints
    }

}
