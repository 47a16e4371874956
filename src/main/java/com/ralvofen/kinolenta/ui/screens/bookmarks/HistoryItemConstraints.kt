/*
 * ConstraintLayout block that pins an element to its parent's top, end and bottom edges and leaves
 * its start unconstrained.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

private object HistoryItemConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

}
