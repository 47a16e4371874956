/*
 * Runs the placement step of a constraint layout, handing the stored children and their placeables
 * to the measurer inside the given placement scope.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

// Places the measured children according to the solved constraints.
private class SearchItemConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a PlacementScope extension defined on the measurer, so it needs the
        // measurer as receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
