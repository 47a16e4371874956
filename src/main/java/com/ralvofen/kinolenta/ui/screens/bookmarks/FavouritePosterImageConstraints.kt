/*
 * Pins the loaded poster to the parent's start and centres it vertically between top and bottom.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.constraintlayout.compose.ConstrainScope

internal val FavouritePosterImageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
}
