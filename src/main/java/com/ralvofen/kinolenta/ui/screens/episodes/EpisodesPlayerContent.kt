/*
 * Renders one episode page of a pager by wrapping VideoPlayerContent around an ExoPlayer view.
 * Page-level context such as the view model, the episode, the page index, the pager state and the
 * MutableState flags is fixed in the constructor, while playback values come in with each invoke
 * call. Like, favourite, share and subtitle actions go to EpisodesViewModel. Control visibility,
 * slider dragging and dialog visibility are written back to the shared flags, so the caller sees
 * every change. The settings dialog is composed only for the page the pager currently shows.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.text.Cue
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.ui.components.dialogs.PlayerSettingsDialog
import com.ralvofen.kinolenta.ui.player.VideoQuality
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MutableState parameters are created and held by the caller, so writes made here change the
 * same state the caller reads.
 */
class EpisodesPlayerContent(
    private val viewModel: EpisodesViewModel,
    private val video: EpisodeData,
    private val data: EpisodesUiState.Data,
    private val serialTitle: String,
    private val onBackClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val contentId: Int,
    private val context: Context,
    private val index: Int,
    private val pagerState: PagerState,
    private val showControlsState: MutableState<Boolean>,
    private val isUserInteractingWithSliderState: MutableState<Boolean>,
    private val showSettingsDialogState: MutableState<Boolean>,
    private val showEpisodesDialogState: MutableState<Boolean>,
    private val isSharingState: MutableState<Boolean>
) {
    /**
     * As an operator, an instance is called like a composable function, for example
     * content(player, ...). Playback values are not stored, so each recomposition uses the values
     * from the latest call.
     */
    @Composable
    operator fun invoke(
        player: ExoPlayer,
        showPoster: Boolean,
        isPlaying: Boolean,
        positionMs: Long,
        durationMs: Long,
        availableQualities: List<VideoQuality>,
        playbackSpeed: Float,
        quality: VideoQuality?,
        onSeek: (Long) -> Unit,
        onTogglePlayPause: () -> Unit,
        onQualitySelected: (VideoQuality?) -> Unit,
        onSpeedSelected: (Float) -> Unit,
        onToggleSubtitles: () -> Unit,
        cues: List<Cue>,
        playerError: PlaybackException?
    ) {
        // Keyed on playerError, so the view model is called once per error rather than on each
        // recomposition while playerError stays non-null.
        LaunchedEffect(playerError) {
            if (playerError != null) {
                // The effect also runs again when the error returns to null, but it does nothing
                // in that case.
                viewModel.onPlayerError()
            }
        }

        // Keyed on video, so a different episode object starts again from its own isLiked value,
        // while the same episode keeps its state across recompositions.
        val isLiked = remember(video) { mutableStateOf(video.isLiked) }
        // Episode number 0 uses the trailer label, and episode 3 formats episodes_rating with 3.
        // The like handler passes the old value to changeLike before flipping it. It then copies
        // the new value into isLiked, because changing the plain field on video does not trigger
        // recomposition.
        VideoPlayerContent(
            title = serialTitle,
            subtitle = if (video.episodeNumber == 0) stringResource(R.string.episodes_trailer)
            else stringResource(R.string.episodes_rating, video.episodeNumber),
            isLiked = isLiked.value,
            onLikeClick = {
                viewModel.changeLike(video.id, video.isLiked)
                video.isLiked = !video.isLiked
                isLiked.value = video.isLiked
            },
            isFavourite = data.contentData.isFavorite,
            onFavouriteClick = {
                viewModel.changeFavourite(data.contentData.id, data.contentData.isFavorite)
            },
            posterUrl = video.previewImageUrl,
            showPoster = showPoster,
            showControls = showControlsState.value,
            isPlaying = isPlaying,
            position = positionMs,
            duration = durationMs,
            isExpanded = isUserInteractingWithSliderState.value,
            onSeek = onSeek,
            onToggleControls = { showControlsState.value = !showControlsState.value },
            onBack = onBackClicked,
            onSliderDragStart = {
                isUserInteractingWithSliderState.value = true
            },
            onSliderDragEnd = {
                isUserInteractingWithSliderState.value = false
            },
            onPlayPause = onTogglePlayPause,
            onMoreClick = {
                showSettingsDialogState.value = true
            },
            onEpisodesClick = {
                showEpisodesDialogState.value = true
            },
            onShareClick = {
                // Ignore repeated taps while a share is already in progress
                if (!isSharingState.value) {
                    // The flag is set before the coroutine is launched, so a second tap that
                    // arrives before the coroutine starts is still rejected. shareEpisodeLink
                    // receives the same state object.
                    isSharingState.value = true
                    scope.launch {
                        shareEpisodeLink(
                            viewModel = viewModel,
                            contentId = contentId,
                            context = context,
                            isSharing = isSharingState
                        )
                    }
                }
            },
            subtitles = cues,
            showSubtitles = areSubtitlesEnabled.value,
            playerContent = {
                EpisodesPlayer(player)
            }
        )

        // The dialog flag is not tied to any one page, so the index check keeps the dialog on the
        // visible page only. For example, page 2 composes it only while currentPage is 2.
        if (showSettingsDialogState.value && index == pagerState.currentPage) {
            // Toggling subtitles notifies the view model first and then the caller's callback, so
            // both record the change.
            PlayerSettingsDialog(
                availableQualities = availableQualities,
                selectedQuality = quality,
                onQualitySelected = { q -> onQualitySelected(q) },
                selectedSpeed = playbackSpeed,
                onSpeedSelected = { s -> onSpeedSelected(s) },
                areSubtitlesEnabled = areSubtitlesEnabled.value,
                onToggleSubtitles = {
                    viewModel.toggleSubtitles()
                    onToggleSubtitles()
                },
                onDismiss = {
                    showSettingsDialogState.value = false
                }
            )
        }
    }
}
