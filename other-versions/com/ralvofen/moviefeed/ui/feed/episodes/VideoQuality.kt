/*
 * Holds one quality option; both index fields default to -1 and isAuto to false.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

data class VideoQuality(
    val height: Int = 0,
    val width: Int = 0,
    val bitrate: Int = 0,
    val label: String,
    val groupIndex: Int = -1,
    val trackIndex: Int = -1,
    val isAuto: Boolean = false
)
