/*
 * Acts as a constraint layout's placement block: when invoked with a placement scope, it passes
 * the stored measurer's performLayout that scope, the measurables and their placeables.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
