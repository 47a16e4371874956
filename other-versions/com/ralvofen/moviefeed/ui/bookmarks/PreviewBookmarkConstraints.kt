/*
 * Places an element between the preview and bookmark references, centred vertically in the parent.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PreviewBookmarkConstraints(
    val preview: ConstrainedLayoutReference,
    val bookmark: ConstrainedLayoutReference,

) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        start.linkTo(preview.end)
        bottom.linkTo(parent.bottom)
        end.linkTo(bookmark.start)

        // Stretches the width to fill the gap from preview end to bookmark start instead of
        // wrapping content.
        width = Dimension.fillToConstraints
    }
}
