/*
 * Wraps a Material 3 Slider so a video's progress can be shown and changed without the incoming
 * position fighting the user's finger. Local drag state picks which value the slider shows, and
 * the start and end callbacks bracket each drag.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors

/**
 * Playback progress from 0 to 1. While the user drags, the thumb follows the finger instead of
 * progress; onSeek gets the fraction where the drag ends.
 */
@Composable
fun ProgressSlider(
    modifier: Modifier = Modifier,
    progress: Float,
    onSeek: (Float) -> Unit,
    onSliderInteractionStart: () -> Unit = {},
    onSliderInteractionEnd: () -> Unit = {},
) {
    // isDragging is true from the first value change of a drag until onValueChangeFinished.
    var isDragging by remember { mutableStateOf(false) }
    // Seeded once from the first progress. The first onValueChange of each drag overwrites it
    // before isDragging can make it visible, so the seed is never shown.
    var dragProgress by remember { mutableFloatStateOf(progress) }

    // Outside a drag the external progress is clamped, so 1.3f shows as 1f and -0.2f as 0f.
    Slider(
        value = if (isDragging) dragProgress else progress.coerceIn(0f, 1f),
        onValueChange = {
            if (!isDragging) {
                // Only the first change of a drag sets the flag and fires
                // onSliderInteractionStart. Later changes in the same drag only update
                // dragProgress.
                isDragging = true
                onSliderInteractionStart()
            }
            dragProgress = it
        },
        modifier = modifier,
        onValueChangeFinished = {
            isDragging = false
            onSeek(dragProgress)
            onSliderInteractionEnd()
        },
        colors = SliderDefaults.colors(
            thumbColor = gray000,
            activeTrackColor = brand600,
            inactiveTrackColor = gray000.copy(alpha = 0.3f),
        ),
    )
}

@Preview
@Composable
private fun ProgressSliderPreview() {
    // The preview shows the thumb at 40 percent, with a seek that does nothing.
    WithPreviewColors { ProgressSlider(progress = 0.4f, onSeek = {}) }
}
