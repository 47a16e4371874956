/*
 * Shows a bottom sheet of video player settings with a quality picker, a subtitles switch and a
 * playback-speed picker, and none of them hold the selection themselves. The public dialog only
 * hosts the content composable inside a modal sheet. The content reads the current choices from
 * its parameters and reports taps through callbacks, so nothing changes on screen until the caller
 * passes new values back in. Quality uses null to mean automatic, and the content maps null to and
 * from a synthetic first entry. The switch is drawn by hand, and its thumb position and track
 * colour animate toward whatever `checked` it is given.
 */
package com.ralvofen.kinolenta.ui.components.dialogs

import android.util.Log
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.times
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.player.VideoQuality
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.color1C1C1E
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.gray600
import com.ralvofen.kinolenta.ui.theme.gray700
import com.ralvofen.kinolenta.ui.theme.gray800

/**
 * Passes every argument through unchanged. Swiping the sheet away and tapping the close icon
 * inside it both end in onDismiss, and the sheet stays shown as long as this composable is
 * composed, so the caller must stop composing it there.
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
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = gray800,
        content = {
            PlayerSettingsDialogContent(
                list = availableQualities,
                quality = selectedQuality,
                onQualitySelected = onQualitySelected,
                selectedSpeed = selectedSpeed,
                onSpeedSelected = onSpeedSelected,
                onDismiss = onDismiss,
                areSubtitlesEnabled = areSubtitlesEnabled,
                onToggleSubtitles = onToggleSubtitles,
            )
        },
    )
}

@Composable
internal fun PlayerSettingsDialogContent(
    list: List<VideoQuality>,
    quality: VideoQuality?,
    onQualitySelected: (VideoQuality?) -> Unit,
    selectedSpeed: Float,
    onSpeedSelected: (Float) -> Unit,
    onDismiss: () -> Unit,
    areSubtitlesEnabled: Boolean,
    onToggleSubtitles: () -> Unit,
) {
    // SideEffect runs after every successful recomposition, so the navigation bar is set again to
    // black with light icons each time this content recomposes.
    val systemUiController = rememberSystemUiController()
    SideEffect { systemUiController.setNavigationBarColor(color = Color.Black, darkIcons = false) }

    // The "auto" entry is always shown first
    val qualityList =
        listOf(
            VideoQuality(
                label = stringResource(R.string.player_settings_daialog_auto),
                isAuto = true,
            ),
        ) + list

    // Padding comes before verticalScroll, so the 16dp inset stays fixed while the content scrolls
    // inside it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(color1C1C1E)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the close icon leaves, so Center alignment
            // centres it in that remaining space, slightly left of the sheet's true middle.
            Text(
                text = stringResource(id = R.string.player_settings_dialog_title),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // Size is set before padding, so the tap target is 24dp while the icon itself draws in
            // the inner 16dp. It has no content description for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable { onDismiss() }
                        .padding(4.dp),
                alignment = Alignment.Center,
            )
        }
        Text(
            text = stringResource(id = R.string.player_settings_dialog_quality_title),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        val qualityScrollState = rememberScrollState()

        val spacing = 8.dp
        val horizontalPadding = 12.dp
        val itemsCount = 5
        val dialogWidth = 16.dp
        // Both chip rows use this fixed width: 5 × 12dp + 16dp = 76dp per chip. A chip does not
        // grow with its label, and a row with more chips than fit scrolls horizontally.
        val itemWidth = itemsCount * horizontalPadding + dialogWidth

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(qualityScrollState)
                    .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            qualityList.forEach {
                // With no quality chosen (null), only the auto entry is highlighted. Otherwise
                // entries match by label alone, and the auto entry is excluded so it never lights
                // up beside a real quality that shares its text. Example: a selected quality
                // labelled "720p" highlights the 720p chip whatever its width, height or bitrate.
                val isSelected =
                    if (quality == null) {
                        it.isAuto
                    } else {
                        quality.label == it.label && !it.isAuto
                    }

                Box(
                    modifier =
                        Modifier
                            .width(itemWidth)
                            .clickable {
                                // The auto entry is reported as null rather than as the synthetic
                                // object, which keeps null the single way of saying automatic and
                                // matches the selection check above.
                                if (it.isAuto) {
                                    onQualitySelected(null)
                                } else {
                                    onQualitySelected(it)
                                }
                            }.background(
                                if (isSelected) {
                                    gray600
                                } else {
                                    gray700
                                },
                                RoundedCornerShape(6.dp),
                            ).padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = it.label,
                        color =
                            if (isSelected) {
                                gray000
                            } else {
                                gray200
                            },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }

        // The speed row's scroll state is created here, but the subtitles switch is placed between
        // the two rows. On screen the order is quality, then subtitles, then speed.
        val speedScrollState = rememberScrollState()

        SubtitleToggle(
            checked = areSubtitlesEnabled,
            onCheckedChange = {
                Log.d("PlayerSettingsDialog", "onSubtitlesToggleChanged: $it")
                onToggleSubtitles()
            },
        )

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(speedScrollState)
                    .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection uses exact Float equality. These four values are exactly representable, so
            // a caller passing 1.5f matches, but a computed value such as 1.4999f, or any speed
            // not in this list, highlights no chip. Labels come from Float.toString, giving
            // "1.0x", "1.25x", "1.5x" and "2.0x".
            listOf(1.0f, 1.25f, 1.5f, 2.0f).forEach { speed ->
                val isSelected = selectedSpeed == speed

                Box(
                    modifier =
                        Modifier
                            .width(itemWidth)
                            .clickable { onSpeedSelected(speed) }
                            .background(
                                if (isSelected) {
                                    gray600
                                } else {
                                    gray700
                                },
                                RoundedCornerShape(6.dp),
                            ).padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "${speed}x",
                        color =
                            if (isSelected) {
                                gray000
                            } else {
                                gray200
                            },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Renders the content with auto quality (quality is null) and 1.5x highlighted. Callbacks are
 * empty, so taps change nothing.
 */
@Preview(widthDp = 400)
@Composable
fun Preview_PlayerSettingsDialog() {
    Surface {
        PlayerSettingsDialogContent(
            list =
                listOf(
                    VideoQuality(
                        label = "1080p",
                        width = 1920,
                        height = 1080,
                        bitrate = 0,
                    ),
                    VideoQuality(
                        label = "720p",
                        width = 1280,
                        height = 720,
                        bitrate = 0,
                    ),
                    VideoQuality(
                        label = "480p",
                        width = 854,
                        height = 480,
                        bitrate = 0,
                    ),
                ),
            quality = null,
            onQualitySelected = {},
            onDismiss = {},
            areSubtitlesEnabled = true,
            onToggleSubtitles = {},
            selectedSpeed = 1.5f,
            onSpeedSelected = {},
        )
    }
}

@Preview
@Composable
private fun PreviewSubtitleToggle() {
    // The holder keeps its own state, seeded once from the parameter it shadows, so each preview
    // switch toggles on tap independently. remember ignores any later change of the argument.
    @Composable
    fun SubtitleToggleHolder(isEnabled: Boolean) {
        var isEnabled by remember { mutableStateOf(isEnabled) }
        SubtitleToggle(checked = isEnabled, onCheckedChange = { isEnabled = it })
    }
    Surface {
        Column {
            SubtitleToggleHolder(isEnabled = true)
            SubtitleToggleHolder(isEnabled = false)
        }
    }
}

@Composable
fun SubtitleToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The thumb sits 4dp inside the 48 × 28 track. Vertically, (28 − 20) / 2 = 4dp matches that
    // padding, so the thumb is centred top to bottom.
    val trackWidth = 48.dp
    val trackHeight = 28.dp
    val thumbSize = 20.dp
    val thumbPadding = 4.dp

    val trackColor: Color by
    animateColorAsState(
        targetValue =
            if (checked) {
                brand600
            } else {
                Color(0xFFBDBDBD)
            },
        label = "TrackColor",
    )

    val density = LocalDensity.current

    // Distance the thumb travels from the start to the end of the track
    val targetOffsetPx =
        with(density) {
            (trackWidth - thumbSize - (thumbPadding * 2)).toPx()
        }

    // Off rests at 0. On rests at 48 − 20 − 2 × 4 = 20dp converted to pixels with the current
    // density, for example 60px at density 3.0. That leaves the thumb 4dp from the right edge, the
    // same as from the left.
    val animatedThumbOffsetPx by
    animateFloatAsState(
        targetValue =
            if (!checked) {
                0f
            } else {
                targetOffsetPx
            },
        label = "ThumbOffset",
    )

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.player_settings_dialog_subtitles_title),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // RoundedCornerShape(50) means 50 percent corners, so the track is a pill, and clip comes
        // before background so the colour follows that shape. The click shows no ripple and always
        // requests the opposite of the current checked value.
        Box(
            modifier =
                Modifier
                    .size(trackWidth, trackHeight)
                    .clip(RoundedCornerShape(50))
                    .background(trackColor)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onCheckedChange(!checked) },
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding precedes size, so the 4dp inset lies outside the 20dp circle. Reading the
            // animated offset inside the graphicsLayer block moves the thumb at draw time only, so
            // its layout position never changes during the animation.
            Box(
                modifier =
                    Modifier
                        .padding(thumbPadding)
                        .size(thumbSize)
                        .graphicsLayer { translationX = animatedThumbOffsetPx }
                        .background(Color.White, CircleShape),
            )
        }
    }
}
