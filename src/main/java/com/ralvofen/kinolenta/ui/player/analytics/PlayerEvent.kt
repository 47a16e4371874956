/*
 * Player analytics events: a watch start, and a watch end that carries the quality label, the
 * duration and the viewed duration.
 */
package com.ralvofen.kinolenta.ui.player.analytics

sealed interface PlayerEvent {
    object StartWatch : PlayerEvent
    data class OnWatchEnded(val quality: String, val duration: Int, val viewedDuration: Int) : PlayerEvent
}
