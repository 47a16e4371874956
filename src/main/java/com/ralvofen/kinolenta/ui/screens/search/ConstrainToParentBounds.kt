/*
 * Constrain block pinning an element to the parent's top, start and bottom edges, leaving its size
 * and its end unconstrained.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentBounds : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
    }
}
