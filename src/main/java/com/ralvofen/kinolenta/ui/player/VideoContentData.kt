/*
 * Pairs a stream URL with an optional subtitles URL, where null means there is no subtitle track.
 */
package com.ralvofen.kinolenta.ui.player

data class VideoContentData(val streamUrl: String, val subtitlesUrl: String?)
