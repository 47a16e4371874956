/*
 * Places the measured children by passing the placement scope, the children and their placeable
 * map to the measurer's performLayout.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Places the measured children according to the solved constraints.
internal class AwardTabPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout, a PlacementScope extension declared by the
        // measurer, into reach.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
