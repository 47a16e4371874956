/*
 * Shows a player settings bottom sheet with three controls: video quality chips, a subtitles
 * switch, and playback speed chips. The sheet stores no selection of its own. The caller passes in
 * the current quality, speed and subtitle flag, and each tap is only reported back through a
 * callback, so the highlight changes only when the caller recomposes with new values.
 * PlayerSettingsDialog places the shared content inside a ModalBottomSheet. The content puts a
 * synthetic Auto entry in front of the caller's qualities, and SubtitleToggle is a hand-built
 * animated switch. The previews render the content and the switch without the sheet.
 */
package com.ralvofen.moviefeed.ui.dialogs

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.feed.episodes.VideoQuality
import com.ralvofen.moviefeed.ui.theme.Brand600
import com.ralvofen.moviefeed.ui.theme.Color1C1C1E
import com.ralvofen.moviefeed.ui.theme.Gray000
import com.ralvofen.moviefeed.ui.theme.Gray200
import com.ralvofen.moviefeed.ui.theme.Gray600
import com.ralvofen.moviefeed.ui.theme.Gray700
import com.ralvofen.moviefeed.ui.theme.Gray800

/**
 * Video player settings modal bottom sheet, allowing user to change playback speed,
 * video quality, and subtitles on/off.
 *
 * @param availableQualities List of [VideoQuality] available in the video stream.
 * @param selectedQuality Currently selected quality in the menu. Null represents Auto.
 * @param onQualitySelected Callback when the user selects a video quality. Null is used for auto.
 * @param selectedSpeed Currently selected playback speed.
 * @param onSpeedSelected Callback when the user selects a playback speed.
 * @param areSubtitlesEnabled True if subtitles are enabled, else false.
 * @param onToggleSubtitles Callback when the user toggles subtitle visibility.
 * @param onDismiss Callback when the dialog should be dismissed.
 */
@Composable
fun PlayerSettingsDialog(
    availableQualities: List<VideoQuality>,
    selectedQuality: VideoQuality?,
    onQualitySelected: (VideoQuality?) -> Unit,
    selectedSpeed: Float,
    onSpeedSelected: (Float) -> Unit,
    areSubtitlesEnabled: Boolean,
    onToggleSubtitles: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dismissing the sheet itself and tapping the close icon inside the content both call the same
    // onDismiss, so the caller handles every way of closing in one place.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Gray800,
    ) {
        PlayerSettingsDialogContent(
            availableQualities = availableQualities,
            selectedQuality = selectedQuality,
            onQualitySelected = onQualitySelected,
            selectedSpeed = selectedSpeed,
            onSpeedSelected = onSpeedSelected,
            onDismiss = onDismiss,
            areSubtitlesEnabled = areSubtitlesEnabled,
            onToggleSubtitles = onToggleSubtitles,
        )
    }
}

/**
 * Kept separate from the sheet wrapper so that Preview_PlayerSettingsDialog can render the same
 * layout directly inside a Surface.
 */
@Suppress("LongMethod")
@Composable
private fun PlayerSettingsDialogContent(
    availableQualities: List<VideoQuality>,
    selectedQuality: VideoQuality?,
    onQualitySelected: (VideoQuality?) -> Unit,
    selectedSpeed: Float,
    onSpeedSelected: (Float) -> Unit,
    onDismiss: () -> Unit,
    areSubtitlesEnabled: Boolean,
    onToggleSubtitles: () -> Unit,
) {
    // The controller is remembered across recompositions, so the same instance is reused by the
    // side effect below.
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the navigation bar is set to black
    // with light icons again on each recomposition. Nothing here restores the previous colour when
    // the sheet closes.
    SideEffect {
        systemUiController.setNavigationBarColor(
            color = Color.Black,
            darkIcons = false,
        )
    }

    // The "Auto" entry always comes first
    val qualities: List<VideoQuality> = listOf(
        VideoQuality(
            label = stringResource(R.string.player_settings_daialog_auto),
            isAuto = true,
        ),
    ) + availableQualities

    // The background is applied before the padding, so the 16dp inset is also painted with this
    // colour over the sheet's Gray800 container. The padding comes before verticalScroll, so it
    // stays fixed while the inner content scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color1C1C1E)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modal title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width left after the 24dp close icon, so the
            // centred text is centred in that remaining space rather than across the full row.
            Text(
                text = stringResource(R.string.player_settings_dialog_title),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // The size is set before clickable and padding, so the whole 24dp box is tappable
            // while the icon is drawn in the inner 16dp.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = null,
                alignment = Alignment.Center,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() }
                    .padding(4.dp),
            )
        }

        // Heading for the quality chip row below. The speed row has no heading of its own.
        Text(
            text = stringResource(R.string.player_settings_dialog_quality_title),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )

        val horizontalScrollState = rememberScrollState()
        // Works out to 5 × 12 + 16 = 76dp. The quality and speed chips share this width, so both
        // rows line up column by column.
        val chipWidth = 5 * 12.dp + 16.dp

        // Chips keep their fixed width, so with many qualities the row scrolls sideways instead of
        // shrinking them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(horizontalScrollState)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // && binds tighter than ||, so the Auto chip is highlighted only when selectedQuality
            // is null, and any other chip is highlighted when its label matches. For example, a
            // selection labelled "720p" lights the "720p" chip, and two entries sharing a label
            // would both light.
            qualities.forEach { quality ->
                val selected = selectedQuality == null && quality.isAuto ||
                    selectedQuality?.label == quality.label && !quality.isAuto
                // clickable is applied before background and padding, so the full 76dp chip,
                // including its 12dp vertical padding, responds to taps.
                Box(
                    modifier = Modifier
                        .width(chipWidth)
                        .clickable {
                            // The synthetic Auto entry is never handed to the caller. Choosing it
                            // reports null, which is the same convention used for selectedQuality.
                            onQualitySelected(if (quality.isAuto) null else quality)
                        }
                        .background(
                            color = if (selected) Gray600 else Gray700,
                            shape = RoundedCornerShape(6.dp),
                        )
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = quality.label,
                        color = if (selected) Gray000 else Gray200,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        // Remembered separately from the quality row's state, so each row keeps its own horizontal
        // scroll position.
        val speedScrollState = rememberScrollState()

        // The switch sits between the quality and speed rows. The new value it passes in is only
        // logged, because onToggleSubtitles takes no argument; the caller must flip its own flag
        // and pass it back as areSubtitlesEnabled.
        SubtitleToggle(
            areSubtitlesEnabled = areSubtitlesEnabled,
            onCheckedChange = {
                Log.d("PlayerSettingsDialog", "onSubtitlesToggleChanged: $it")
                onToggleSubtitles()
            },
        )

        // Playback speed options
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(speedScrollState)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 1.0, 1.25, 1.5 and 2.0 are exactly representable as binary floats, so they compare
            // reliably with the exact == check below.
            val speedOptions = listOf(1.0f, 1.25f, 1.5f, 2.0f)
            // Selection uses exact Float equality, so a selectedSpeed such as 1.1f or 1.2499f
            // highlights no chip, while onSpeedSelected still reports the tapped value.
            speedOptions.forEach { speed ->
                val isSelected = selectedSpeed == speed
                Box(
                    modifier = Modifier
                        .width(chipWidth)
                        .clickable { onSpeedSelected(speed) }
                        .background(
                            color = if (isSelected) Gray600 else Gray700,
                            shape = RoundedCornerShape(6.dp),
                        )
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label uses Float.toString, so 1.0f shows as "1.0x", 1.25f as "1.25x" and
                    // 2.0f as "2.0x".
                    Text(
                        text = "${speed}x",
                        color = if (isSelected) Gray000 else Gray200,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Renders the content without the bottom sheet, using two sample qualities. With a null selection
 * the Auto chip is highlighted, and the 1.0x chip is highlighted because selectedSpeed is 1.0f.
 */
@Composable
@Preview(widthDp = 393, heightDp = 852)
fun Preview_PlayerSettingsDialog() {
    Surface {
        PlayerSettingsDialogContent(
            availableQualities = listOf(
                VideoQuality(
                    width = 500,
                    height = 500,
                    bitrate = 50000,
                    label = "720p",
                    bufferLength = 1000,
                    osGroupIndex = 0,
                    isAuto = false,
                ),
                VideoQuality(
                    width = 300,
                    height = 300,
                    bitrate = 50000,
                    label = "480p",
                    bufferLength = 1000,
                    osGroupIndex = 0,
                    isAuto = false,
                ),
            ),
            selectedQuality = null,
            onQualitySelected = { },
            selectedSpeed = 1.0f,
            onSpeedSelected = { },
            onDismiss = { },
            areSubtitlesEnabled = true,
            onToggleSubtitles = { },
        )
    }
}

/**
 * The switch is stateless. Its colour and thumb position follow areSubtitlesEnabled, and a tap
 * reports the inverted value without changing anything locally, so the thumb moves only after the
 * caller passes the new flag back in.
 */
@Composable
fun SubtitleToggle(
    areSubtitlesEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The track is 48dp wide and 28dp tall.
    val width = 48.dp
    val height = 28.dp
    // With 4dp padding on each side, 4 + 20 + 4 = 28dp, so the 20dp thumb exactly fills the
    // track's height.
    val thumbSize = 20.dp
    val padding = 4.dp

    // Animate the toggle background color
    val trackColor by animateColorAsState(
        targetValue = if (areSubtitlesEnabled) Brand600 else Color(0xFFBDBDBD),
        label = "TrackColor",
    )

    // Animate the thumb's horizontal position
    val density = LocalDensity.current
    // The thumb travels 48 − 20 − 2 × 4 = 20dp. This is converted to pixels because
    // graphicsLayer's translationX is in pixels; at a density of 2.75 that is 55px.
    val thumbTranslationX = with(density) {
        (width - thumbSize - padding * 2).toPx()
    }
    // The offset animates between 0 (off, thumb at the left) and the full travel (on, thumb at the
    // right). On first composition it starts at its target, so the initial state appears without
    // animation.
    val offsetX by animateFloatAsState(
        targetValue = if (!areSubtitlesEnabled) 0f else thumbTranslationX,
        label = "ThumbOffset",
    )

    // SpaceBetween pushes the label to the left edge and the track to the right edge of the
    // full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This label is not clickable. Only the track below toggles the setting, and it does so
        // without a ripple because its indication is null.
        Text(
            text = stringResource(R.string.player_settings_dialog_subtitles_title),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The toggle track
        Box(
            modifier = Modifier
                .size(width, height)
                .clip(RoundedCornerShape(50))
                .background(color = trackColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCheckedChange(!areSubtitlesEnabled) },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The thumb
            Box(
                modifier = Modifier
                    .padding(padding)
                    .size(thumbSize)
                    .graphicsLayer { translationX = offsetX }
                    .background(color = Color.White, shape = CircleShape),
            )
        }
    }
}

/**
 * Shows the switch in its on state, with the brand-coloured track and the thumb translated to the
 * right end.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewSubtitleToggle() {
    Surface {
        SubtitleToggle(
            areSubtitlesEnabled = true,
            onCheckedChange = {},
        )
    }
}
