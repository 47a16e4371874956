/*
 * Renders one page of an episode feed. The class holds the episode, the shared Compose flags and
 * its collaborators, and is invoked as a composable with the live player state and callbacks.
 * Invoking it builds remembered lambdas that flip those flags, wraps the ExoPlayer in a PlayerView
 * surface and hands everything to VideoPlayerContent. When the settings flag is set on the pager's
 * current page, it also shows PlayerSettingsDialog. Sharing fetches a link from the view model and
 * opens a chooser, with isSharing stopping overlapping requests.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.PlaybackException
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController

import com.ralvofen.core.domain.models.EpisodeData
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.player.areSubtitlesEnabled
import com.ralvofen.moviefeed.ui.dialogs.PlayerSettingsDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The flags come in as MutableState objects, so writes made here reach any composable that reads
 * the same instances.
 */
internal class EpisodePageContent(
    private val viewModel: EpisodesViewModel,
    private val video: EpisodeData,
    private val serialTitle: String,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val contentId: Int,
    private val context: Context,
    private val index: Int,
    private val pagerState: PagerState,
    private val showControls: MutableState<Boolean>,
    private val isUserInteractingWithSlider: MutableState<Boolean>,
    private val showSettingsDialog: MutableState<Boolean>,
    private val showEpisodesDialog: MutableState<Boolean>,
    private val isSharing: MutableState<Boolean>,
) {

    /**
     * The parameters shadow the same-named properties, so the body uses only the values passed by
     * the caller.
     */
    private fun shareEpisodeLink(
        scope: CoroutineScope,
        isSharing: MutableState<Boolean>,
        viewModel: EpisodesViewModel,
        contentId: Int,
        context: Context
    ) {
        // The flag is set synchronously before the coroutine starts, so a second tap during the
        // fetch or the cooldown returns here.
        if (isSharing.value) return
        isSharing.value = true
        scope.launch {
            val link = viewModel.getShareLink(contentId)
            // A null or blank link opens nothing, but the lock is still held for the full delay
            // before it is released.
            if (!link.isNullOrBlank()) {
                val shareText = context.getString(R.string.share_text, link)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_window_title))
                context.startActivity(shareIntent)
            }
            // Keep sharing locked for a moment so repeated taps are ignored
            delay(1500)
            // This line runs only after the delay completes, so if the scope is cancelled first,
            // the flag keeps its value.
            isSharing.value = false
        }
    }

    /**
     * The caller supplies the player state on each recomposition. This page only displays that
     * state and forwards user actions through the callbacks and the shared flags.
     */
    @Composable
    operator fun invoke(
        player: ExoPlayer,
        isPlaying: Boolean,
        isLoading: Boolean,
        currentPosition: Long,
        duration: Long,
        availableQualities: List<VideoQuality>,
        currentPlaybackSpeed: Float,
        currentQuality: VideoQuality?,
        onSeek: (Long) -> Unit,
        onTogglePlayPause: () -> Unit,
        onQualitySelect: (VideoQuality) -> Unit,
        onSpeedSelect: (Float) -> Unit,
        onToggleSubtitles: () -> Unit,
        subtitleCues: List<Cue>,
        playerError: PlaybackException?
    ) {
        // This runs once each time playerError changes, not on every recomposition.
        LaunchedEffect(playerError) {
            // A change back to null also restarts the effect, but in that case nothing is
            // reported.
            if (playerError != null) {
                viewModel.onPlayerError()
            }
        }

        // Episode number 0 selects the trailer label. Any other number, for example 3, is
        // formatted into the episodes_rating string.
        val displayEpisode = if (video.episodeNumber == 0) {
            stringResource(R.string.episodes_trailer)
        } else {
            stringResource(R.string.episodes_rating, video.episodeNumber)
        }

        val posterUrl = video.previewImageUrl
        val isPaused = !isPlaying
        val controlsVisible = showControls.value
        val userInteracting = isUserInteractingWithSlider.value
        val isSubtitlesOn = areSubtitlesEnabled.value
        val currentSerialTitle = serialTitle

        // A remember with no keys keeps one lambda across recompositions, bound to the
        // MutableState captured on first composition.
        val toggleControlsLambda = remember {
            { showControls.value = !showControls.value }
        }

        val navControllerCopy = navController

        val startSliderInteractionLambda = remember {
            { isUserInteractingWithSlider.value = true }
        }

        val stopSliderInteractionLambda = remember {
            { isUserInteractingWithSlider.value = false }
        }

        val openSettings = remember {
            { showSettingsDialog.value = true }
        }

        val openEpisodes = remember {
            { showEpisodesDialog.value = true }
        }

        val scopeCapture = scope
        val isSharingCapture = isSharing
        val viewModelCapture = viewModel
        val contentIdCapture = contentId
        val contextCapture = context
        // The keys rebuild the lambda when scope, viewModel, contentId or context changes.
        // isSharing is not a key.
        val shareEpisodeLink = remember(scope, viewModel, contentId, context) {
            {
                this@EpisodePageContent.shareEpisodeLink(scopeCapture, isSharingCapture, viewModelCapture, contentIdCapture, contextCapture)
            }
        }

        // This is passed as a slot, so VideoPlayerContent decides where the surface sits among its
        // controls.
        val videoPlayerSurface: @Composable () -> Unit = {
            val factory = remember(player) {
                { ctx: Context ->
                    val view = PlayerView(ctx)
                    view.player = player
                    // Built-in controls are off because VideoPlayerContent draws its own from the
                    // values passed below.
                    view.useController = false
                    view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    val sv = view.subtitleView
                    // The player's own subtitle view is hidden because subtitleCues and
                    // isSubtitlesOn are passed to VideoPlayerContent instead.
                    sv?.visibility = View.GONE
                    // This keeps the display awake for as long as the view is attached.
                    view.keepScreenOn = true
                    // Keep the video surface out of screenshots and screen recordings
                    if (view.videoSurfaceView is SurfaceView) {
                        (view.videoSurfaceView as SurfaceView).setSecure(true)
                    }
                    view
                }
            }
            AndroidView(factory, Modifier.fillMaxSize())
        }

        VideoPlayerContent(
            currentSerialTitle, displayEpisode, posterUrl, isPaused, controlsVisible, isLoading,
            currentPosition, duration, userInteracting, onSeek,
            toggleControlsLambda, navControllerCopy, startSliderInteractionLambda, stopSliderInteractionLambda,
            onTogglePlayPause, openSettings, openEpisodes, shareEpisodeLink, subtitleCues,
            isSubtitlesOn, videoPlayerSurface
        )

        // The dialog is tied to the page equal to pagerState.currentPage, so other pages that are
        // composed do not show it even when the flag is set.
        val shouldShowSettings = showSettingsDialog.value && index == pagerState.currentPage
        if (shouldShowSettings) {
            val subtitles = areSubtitlesEnabled.value
            val subtitlesValue = subtitles

            val qualitySelectLambda = remember(onQualitySelect) {
                { quality: VideoQuality -> onQualitySelect(quality) }
            }

            val speedSelectLambda = remember(onSpeedSelect) {
                { speed: Float -> onSpeedSelect(speed) }
            }

            val settingsViewModel = viewModel
            val onToggleSubtitlesCapture = onToggleSubtitles
            // The view model's subtitle state is flipped first, then the caller's callback runs.
            val toggleSubtitlesLambda = remember(viewModel, onToggleSubtitles) {
                {
                    settingsViewModel.toggleSubtitles()
                    onToggleSubtitlesCapture()
                }
            }

            // Clearing the flag makes shouldShowSettings false on the next recomposition, which
            // removes the dialog.
            val closeSettingsLambda = remember {
                { showSettingsDialog.value = false }
            }

            PlayerSettingsDialog(
                availableQualities, currentQuality, qualitySelectLambda, currentPlaybackSpeed,
                speedSelectLambda, subtitlesValue, toggleSubtitlesLambda, closeSettingsLambda
            )
        }
    }
}
