package com.ralvofen.moviefeed.ui.gamification

import androidx.constraintlayout.compose.ConstrainScope

// Pins the button to the parent's bottom end corner.
internal object AwardTabFooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // There is no top or start link, so the button keeps its own size in that corner.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
