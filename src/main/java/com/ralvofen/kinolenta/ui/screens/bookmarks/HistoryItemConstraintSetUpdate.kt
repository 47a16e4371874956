/*
 * Snapshots the layout scope's current constraints as a RawConstraintSet and routes the snapshot.
 * While either state is still null, the snapshot fills both start and end. After that, each new
 * snapshot is offered to the channel for a consumer.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class HistoryItemConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // Cloning copies the container, so later edits to the scope do not change the captured
        // set.
        val set = scope.containerObject
            .clone()
            .let(::RawConstraintSet)

        // The first set fills both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states then hold the same set, so start and end match until a later set
            // arrives.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set right now, it is
            // dropped.
            channel.trySend(set)
        }
    }
}
