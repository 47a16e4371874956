/*
 * Renders one page of the feed pager by playing the video at `page` through VideoPlayer and
 * drawing FeedOverlay on top of it. The player comes from the shared PlayerPool and is told it is
 * the current item only when this page is the pager's current page. Player events go to
 * KinolentaAnalytics, and a finished watch is also reported to the view model. isPlaying and
 * isControllableVisible are remembered here and handed to the overlay, which changes them; the
 * effect below reacts to those changes.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ralvofen.kinolenta.analytics.KinolentaAnalytics
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.analytics.constants.WatchTimeEvent
import com.ralvofen.kinolenta.ui.player.PlayerPool
import com.ralvofen.kinolenta.ui.player.VideoPlayer
import com.ralvofen.kinolenta.ui.player.analytics.PlayerEvent
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import com.ralvofen.kinolenta.ui.player.mapToVideoContentData
import com.ralvofen.kinolenta.ui.utils.currentSystemVolume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun PagerScope.FeedPage(
    page: Int,
    feedData: FeedUiState.Data,
    pagerState: PagerState,
    playerPool: PlayerPool,
    onContentClicked: (contentId: Int, title: String, showEpisodes: Boolean) -> Unit,
    viewModel: FeedViewModel,
    context: Context,
    openSearch: () -> Unit,
    scope: CoroutineScope,
    isSharing: MutableState<Boolean>
) {
    // Indexing needs page to lie within feedData.videos, otherwise it throws
    // IndexOutOfBoundsException.
    val video = feedData.videos[page]
    // Starts as true, so the auto-hide effect can run as soon as the controls are shown.
    val isPlaying = remember { mutableStateOf(true) }
    val isControllableVisible = remember { mutableStateOf(false) }
    // Keyed on both values, so any change cancels a pending delay and starts the effect again;
    // pausing 2 s after the controls appear cancels the hide, and the controls stay visible until
    // play resumes and another 3 s pass.
    LaunchedEffect(isPlaying.value, isControllableVisible.value) {
        // Hide the controls again after a while as long as the video keeps playing
        if (isPlaying.value && isControllableVisible.value) {
            delay(3000)
            isControllableVisible.value = false
        }
    }

    // Only the following video, page + 1, is passed in the videos list; on the last page getOrNull
    // returns null and the list is empty.
    VideoPlayer(
        videoUrl = video.streamUrl,
        videoId = video.id,
        subtitles = video.subtitles,
        videos = listOfNotNull(feedData.videos.getOrNull(page + 1)?.mapToVideoContentData()),
        isCurrentItem = page == pagerState.currentPage,
        playerPool = playerPool,
        onPlayerEvent = { event ->
            when (event) {
                is PlayerEvent.StartWatch ->
                    KinolentaAnalytics.reportStartWatch(
                        title = video.content.title,
                        contentId = video.content.id,
                        episodeNumber = video.episodeNumber,
                        source = StartWatchEvent.Source.FEED,
                        language = viewModel.language,
                        subtitlesEnabled = areSubtitlesEnabled.value,
                        paidType = StartWatchEvent.PaidType.FREE
                    )

                is PlayerEvent.OnWatchEnded -> {
                    // Sound is judged from the system volume at the moment the watch ends, not
                    // from the volume during playback.
                    KinolentaAnalytics.reportWatchTime(
                        title = video.content.title,
                        contentId = video.content.id,
                        episodeNumber = video.episodeNumber,
                        episodeDuration = event.duration,
                        episodeViewedDuration = event.viewedDuration,
                        window = WatchTimeEvent.Window.FULLSCREEN,
                        sound = if (context.currentSystemVolume() > 0) WatchTimeEvent.Sound.ON else WatchTimeEvent.Sound.OFF,
                        quality = event.quality,
                    )
                    // The view model gets the same viewed duration with the FEED source, after the
                    // analytics report.
                    viewModel.reportWatchTime(video.id, event.viewedDuration, StartWatchEvent.Source.FEED)
                }
            }
        },
        onPlayNext = { onContentClicked(video.content.id, video.content.title, false) },
        content = { player, showPoster, playing, positionMs, _, _, _, _, _, onTogglePlayPause, _, _, _, cues, playerError ->
            FeedOverlay(
                viewModel = viewModel,
                video = video,
                openSearch = openSearch,
                onContentClicked = onContentClicked,
                scope = scope,
                context = context,
                isPlaying = isPlaying,
                isSharing = isSharing,
                isControllableVisible = isControllableVisible,
                player = player, showPoster = showPoster, playing = playing, positionMs = positionMs, onTogglePlayPause = onTogglePlayPause, cues = cues, playerError = playerError
            )
        }
    )
}
