package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Side effect that publishes the constraint set built during composition.
internal class AwardTabApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // After both states hold a set, later sets go to the channel and the states stay
        // unchanged. trySend never suspends, so a set that cannot be delivered is dropped.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            // no constraint set saved yet, just save it
            start.value = set
            // On the first run, start and end both hold the same set.
            end.value = start.value
        }
    }

}
