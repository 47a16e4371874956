/*
 * Links an element's top, start and bottom to the parent, centring it vertically against the start
 * edge.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopBottomConstraints : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
}
