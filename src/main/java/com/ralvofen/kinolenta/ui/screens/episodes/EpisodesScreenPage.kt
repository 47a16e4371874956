/*
 * Renders one page of the episode pager: the caller builds a single EpisodesScreenPage with the
 * screen-wide state and invokes it with a page index. Each call picks the episode at that index
 * and wires a VideoPlayer from the shared pool to it. It also passes the following episode, if
 * any, as the player's videos list. The MutableState holders are shared by all pages, so a write
 * on one page, such as the start-watch source, is seen by the others and by the caller. Player
 * events flow back through onPlayerEvent into analytics and the view model, and autoplay goes
 * through onVideoChanged.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import android.content.Context
import android.util.Log
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ralvofen.kinolenta.analytics.KinolentaAnalytics
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.analytics.constants.WatchTimeEvent
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.ui.components.dialogs.DownloadAppDialog
import com.ralvofen.kinolenta.ui.player.PlayerPool
import com.ralvofen.kinolenta.ui.player.VideoPlayer
import com.ralvofen.kinolenta.ui.player.analytics.PlayerEvent
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import com.ralvofen.kinolenta.ui.player.mapToVideoContentData
import com.ralvofen.kinolenta.ui.utils.currentSystemVolume
import kotlinx.coroutines.CoroutineScope

/**
 * Holds state common to all pages; only invoke depends on the page index, so one instance can
 * serve every page.
 */
internal class EpisodesScreenPage(
  private val data: EpisodesUiState.Data,
  private val pagerState: PagerState,
  private val onDownloadAppClicked: () -> Unit,
  private val contentId: Int,
  private val playerPool: PlayerPool,
  private val viewModel: EpisodesViewModel,
  private val serialTitle: String,
  private val context: Context,
  private val showDownloadAppDialog: Boolean,
  private val uiState: State<EpisodesUiState>,
  private val startWatchSource: MutableState<StartWatchEvent.Source>,
  private val watchTimeSource: MutableState<StartWatchEvent.Source>,
  private val onBackClicked: () -> Unit,
  private val scope: CoroutineScope,
  private val showControls: MutableState<Boolean>,
  private val isUserInteractingWithSlider: MutableState<Boolean>,
  private val showSettingsDialog: MutableState<Boolean>,
  private val showEpisodesDialog: MutableState<Boolean>,
  private val isSharing: MutableState<Boolean>
) {
  @Composable
  operator fun invoke(
    pagerScope: PagerScope,
    index: Int
  ) {
      // Runs on every recomposition of the page, not just the first.
      Log.d("VerticalPagerDebug", "index: " + index + " created")
      // Seeded once per page from showDownloadAppDialog; closing clears only this page's copy, and
      // later changes to the constructor value don't reach a page that already remembered it.
      var showDownloadDialog by remember { mutableStateOf(showDownloadAppDialog) }
      // Only the visible page offers the app download when the episode is locked
      if (showDownloadDialog && !(uiState.value as EpisodesUiState.Data).episodeAvailable && index == pagerState.currentPage) {
        DownloadAppDialog(
          onCloseClicked = { showDownloadDialog = false },
          onDownloadAppClicked = onDownloadAppClicked,
        )
      }
      // Indexes directly, so index must lie within data.videos.
      val video: EpisodeData = data.videos[index]
      val nextVideo = data.videos.getOrNull(index + 1)
      // Empty on the last page: with 5 videos, index 4 gives getOrNull(5) = null, so the player
      // gets no following entry.
      val videoContentData = listOfNotNull(nextVideo?.mapToVideoContentData())
      // Remembered on index, data and viewModel so the callback stays stable across
      // recompositions; it marks the source as autoplay before switching, so a later StartWatch
      // report reads that source.
      val onPlayNext = remember(index, data, viewModel) {
        {
          // Guard for the last page: with 5 videos, index 4 gives 5 < 5, which is false, so
          // nothing happens.
          if (index + 1 < data.videos.size) {
            startWatchSource.value = StartWatchEvent.Source.AUTO_PLAY_NEXT_EPISODE
            viewModel.onVideoChanged(index + 1)
          }
        }
      }
      // startWatchSource and watchTimeSource are not keys; they are read through .value when an
      // event arrives, so current values are used without rebuilding the lambda.
      val onPlayerEvent: (PlayerEvent) -> Unit = remember(serialTitle, contentId, video, viewModel, context) {
        { event ->
          when (event) {
            is PlayerEvent.OnWatchEnded -> {
              KinolentaAnalytics.reportWatchTime(
                title = serialTitle,
                contentId = contentId,
                episodeNumber = video.episodeNumber,
                episodeDuration = event.duration,
                episodeViewedDuration = event.viewedDuration,
                window = WatchTimeEvent.Window.FULLSCREEN,
                sound = if (context.currentSystemVolume() > 0) WatchTimeEvent.Sound.ON else WatchTimeEvent.Sound.OFF,
                quality = event.quality
              )
              // The view model gets the source held in watchTimeSource, which is what the previous
              // OnWatchEnded copied in, or the caller's initial value.
              viewModel.reportWatchTime(video.id, event.viewedDuration, watchTimeSource.value)
              // The next watch-time report is attributed to the source of the latest start
              watchTimeSource.value = startWatchSource.value
            }

            is PlayerEvent.StartWatch -> {
              // Reports the source as it stands when playback starts; it is reset right after.
              KinolentaAnalytics.reportStartWatch(
                title = serialTitle,
                contentId = contentId,
                episodeNumber = video.episodeNumber,
                source = startWatchSource.value,
                language = viewModel.getLanguage(),
                subtitlesEnabled = areSubtitlesEnabled.value,
                paidType = StartWatchEvent.PaidType.FREE
              )
              // After each reported start the default becomes autoplay, so a start not preceded by
              // another write to startWatchSource is counted as AUTO_PLAY_NEXT_EPISODE.
              startWatchSource.value = StartWatchEvent.Source.AUTO_PLAY_NEXT_EPISODE
            }
          }
        }
      }
      // Only the page at pagerState.currentPage gets isCurrentItem true; the content lambda builds
      // an EpisodesPlayerContent from the shared state on each call and invokes it with the
      // player's current values.
      VideoPlayer(
        videoUrl = video.streamUrl,
        videoId = contentId,
        subtitles = video.subtitles,
        isCurrentItem = index == pagerState.currentPage,
        isPlayingAvailable = (uiState.value as EpisodesUiState.Data).episodeAvailable,
        videos = videoContentData,
        playerPool = playerPool,
        onPlayNext = onPlayNext,
        onPlayerEvent = onPlayerEvent,
        content = { player, showPoster, isPlaying, positionMs, durationMs, qualities, speed, quality, onSeek, onTogglePlayPause, onQualitySelected, onSpeedSelected, onToggleSubtitles, cues, playerError ->
          EpisodesPlayerContent(
            viewModel = viewModel,
            video = video,
            data = data,
            serialTitle = serialTitle,
            onBackClicked = onBackClicked,
            scope = scope,
            contentId = contentId,
            context = context,
            index = index,
            pagerState = pagerState,
            showControlsState = showControls,
            isUserInteractingWithSliderState = isUserInteractingWithSlider,
            showSettingsDialogState = showSettingsDialog,
            showEpisodesDialogState = showEpisodesDialog,
            isSharingState = isSharing,
          )(player, showPoster, isPlaying, positionMs, durationMs, qualities, speed, quality, onSeek, onTogglePlayPause, onQualitySelected, onSpeedSelected, onToggleSubtitles, cues, playerError)
        },
      )
    }
}
