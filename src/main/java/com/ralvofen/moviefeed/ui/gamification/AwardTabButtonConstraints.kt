package com.ralvofen.moviefeed.ui.gamification

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Stretches the info column from the parent's start up to the button's start.
internal class AwardTabButtonConstraints(
    private val button: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(button.start)
        // fillToConstraints makes the column exactly as wide as the space before the button, so
        // long text wraps instead of running under the button.
        scope.width = Dimension.fillToConstraints
    }
}
