/*
 * Wraps the constraint measurer's placement step as a placement callback.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SearchItemPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) =
        with(measurer) {
            // Relies on placeableMap already holding the measured children, so this must run after
            // the measure pass that fills it.
            scope.performLayout(measurables, placeableMap)
        }
}
