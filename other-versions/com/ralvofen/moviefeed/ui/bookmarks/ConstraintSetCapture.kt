/*
 * Clones the scope's current container object into a RawConstraintSet and routes it, filling the
 * shared start and end states the first time and sending to the channel afterwards.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first captured set becomes both start and end; later sets are sent on the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is not checked, so a set the channel cannot
            // accept is not delivered.
            channel.trySend(set)
        }
    }
}
