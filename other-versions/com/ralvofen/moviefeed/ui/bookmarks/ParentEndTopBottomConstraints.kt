/*
 * Links an element's top, end and bottom to the parent, centring it vertically against the end
 * edge.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEndTopBottomConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)

    }
}
