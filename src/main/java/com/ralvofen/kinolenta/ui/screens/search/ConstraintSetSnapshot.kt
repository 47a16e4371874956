/*
 * Captures the current constraints of a layout scope as a side-effect callback. It seeds the
 * shared start and end states once, then queues each later snapshot on the channel.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        // Cloning keeps this copy fixed when the scope is reset and rebuilt on the next
        // composition.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones go to the channel.
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = constraintSet
        }
    }

}
