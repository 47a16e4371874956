/*
 * Collects small helpers for composables and playback UI. They supply a palette when previewing,
 * read the device volume, format a duration as a clock string and detect preview rendering.
 */
package com.ralvofen.kinolenta.ui.utils

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import com.ralvofen.kinolenta.ui.PreviewColors
import com.ralvofen.kinolenta.ui.theme.LocalAppColors

@Composable
fun WithPreviewColors(content: @Composable () -> Unit) {
    // Providing PreviewColors lets composables that read LocalAppColors render without the app
    // theme around them.
    CompositionLocalProvider(LocalAppColors provides PreviewColors) {
        content()
    }
}

/**
 * Returns the stream's volume index, not a percentage. The music stream is used by default.
 */
fun Context.currentSystemVolume(streamType: Int = AudioManager.STREAM_MUSIC): Int {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(streamType)
}

/**
 * Drops any leftover milliseconds and never folds minutes into hours. For example, 3,725,400 ms
 * gives 3725 seconds, which is shown as "62:05".
 */
fun formatTime(ms: Long): String {
    val totalSeconds = ms / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return "%02d:%02d".format(minutes, seconds)
}

@Composable
fun isInPreview(): Boolean {
    return LocalInspectionMode.current
}
