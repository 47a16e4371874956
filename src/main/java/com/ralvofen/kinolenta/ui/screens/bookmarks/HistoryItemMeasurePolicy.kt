/*
 * Measures a history row by handing its children and the constraint set to the measurer, then
 * places them with a block that reuses the measurer's results. Reading both shared states during
 * measurement makes this pass run again whenever either state is written.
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

/**
 * Measure policy of the ConstraintLayout in HistoryItem.
 */
internal class HistoryItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map with each child's placeable, and the placement block reads
        // it to position them.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // This read only subscribes to the state; the value itself is Unit and is discarded.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading this state after measuring lets a write to it request a remeasure of this
        // layout.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = HistoryItemPlacementBlock(measurer, measurables, placeableMap)
        )
    }
}
