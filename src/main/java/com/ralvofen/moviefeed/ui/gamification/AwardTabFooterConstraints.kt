package com.ralvofen.moviefeed.ui.gamification

import androidx.constraintlayout.compose.ConstrainScope

// Pins the button to the parent's bottom end corner.
internal object AwardTabFooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // There is no top or start link, so the button keeps its own size in that corner.
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
