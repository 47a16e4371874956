/*
 * Constrain block that places an element to the right of a given preview reference, spanning the
 * parent's full height and stretching its width to the parent's end.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBesidePreview(
    private val preview: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(preview.end)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
