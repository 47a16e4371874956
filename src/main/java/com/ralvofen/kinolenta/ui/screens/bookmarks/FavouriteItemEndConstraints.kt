/*
 * Pins a composable to the parent's end edge and centres it vertically by linking both top and
 * bottom to the parent.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal object FavouriteItemEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }

}
