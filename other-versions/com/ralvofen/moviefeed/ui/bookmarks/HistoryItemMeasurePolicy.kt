/*
 * Measures and places children through a ConstraintLayout measurer under one fixed constraint set.
 * The measurer first sizes every measurable into a shared map, then the layout block places them
 * from that same map, so both calls must see the same map instance.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class HistoryItemMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read by performLayout; created fresh on every measure pass.
        val measuredSize: MutableMap<Measurable, Placeable> =
            mutableMapOf()

        // Read so that measuring is redone when the tracked content changes
        contentTracker.value

        val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                measuredSize,
                optimizationLevel
            )
        // Also read so that a change to the remeasure requester triggers a new measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, measuredSize)
            }
        }
    }
}
