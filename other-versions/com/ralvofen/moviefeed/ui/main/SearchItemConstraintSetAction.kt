/*
 * Takes a snapshot of the constraint layout container as a raw constraint set. The first snapshot
 * fills both the start and end states, and later ones are sent to the channel.
 */
package com.ralvofen.moviefeed.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class SearchItemConstraintSetAction(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>,
): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both sets exist, later updates are pushed through the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        // The end state holds the same set as the start state, so both are non-null after the
        // first call.
        start.value = set
        end.value = start.value
    }

}
