/*
 * Pins an element to its parent's top, start and bottom, so a fixed-height poster sits vertically
 * centred at the start.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal object PosterImageConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
