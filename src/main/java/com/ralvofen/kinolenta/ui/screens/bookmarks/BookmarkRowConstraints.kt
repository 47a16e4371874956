/*
 * Supplies the constraints for a bookmark row's text column. The column is pinned to the parent's
 * top and bottom, and it spans from the end of the preview to the start of the bookmark.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookmarkRowConstraints(
    private val preview: ConstrainedLayoutReference,
    private val bookmark: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(preview.end)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(bookmark.start)
        scope.width = Dimension.fillToConstraints
    }
}
