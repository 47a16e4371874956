/*
 * Measures and places the row's children through a Measurer2, using the given
 * ConstraintSetForInlineDsl and optimization level. Reading contentTracker and
 * remeasureRequesterState inside measure subscribes this pass to both states, so writing either
 * one can trigger a new measurement. performMeasure fills the placeables map, and performLayout
 * uses that map to place the children.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class FavouriteItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is discarded. Only the read matters, because it registers the dependency.
        contentTracker.value
        with(measurer) {
            val size = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
            remeasureRequesterState.value
            return layout(size.width, size.height) {
                with(measurer) {
                    performLayout(measurables, placeables)
                }
            }
        }
    }
}
