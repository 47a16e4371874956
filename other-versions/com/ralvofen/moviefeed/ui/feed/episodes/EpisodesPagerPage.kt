/*
 * Builds one pager page for an episode: it takes the episode at pageIndex from the loaded list,
 * checks whether this page is the pager's current page, and passes the stream, subtitles and the
 * following episode's data to VideoPlayer along with the shared PlayerPool. Progress callbacks
 * from the player move the view model on to the next index. The controls slot hands the player to
 * EpisodeControls together with the slider, dialog and sharing flags, which are MutableState
 * objects owned by the caller and shared by every page.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import android.content.Context
import android.util.Log
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ralvofen.moviefeed.player.VideoPlayer
import com.ralvofen.moviefeed.player.mapToVideoContentData
import com.ralvofen.moviefeed.ui.feed.PlayerPool
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun PagerScope.EpisodesPagerPage(
    pageIndex: Int,
    uiState: EpisodesUiState.Data,
    pagerState: PagerState,
    playerPool: PlayerPool,
    viewModel: EpisodesViewModel,
    serialTitle: String,
    navController: NavController,
    scope: CoroutineScope,
    contentId: Int,
    context: Context,
    showControlsState: MutableState<Boolean>,
    isUserInteractingWithSliderState: MutableState<Boolean>,
    showSettingsDialogState: MutableState<Boolean>,
    showEpisodesDialogState: MutableState<Boolean>,
    isSharingState: MutableState<Boolean>
) {
    Log.d("VerticalPagerDebug", "index: $pageIndex created")
    // pageIndex must lie within videos, because indexing past the end throws here instead of
    // giving an empty page.
    val episodeData = uiState.videos[pageIndex]
    val streamUrl = episodeData.streamUrl
    val subtitles = episodeData.subtitles
    val isPageSelected = pageIndex == pagerState.currentPage
    // getOrNull gives null on the last page, so with five videos page 4 gets an empty
    // preloadChunks list.
    val nextEpisode = uiState.videos.getOrNull(pageIndex + 1)
    // The next episode, if there is one, is handed to the player for preloading
    val preloadChunks = listOfNotNull(nextEpisode?.mapToVideoContentData())

    VideoPlayer(
        streamUrl = streamUrl,
        subtitles = subtitles,
        isSelectedPage = isPageSelected,
        preloadChunks = preloadChunks,
        playerPool = playerPool,
        onPlaybackProgressChanged = {
            if (pageIndex + 1 < uiState.videos.size) {
                // The bound check stops the last page from asking for an index past the end: with
                // five videos, page 3 requests 4 and page 4 requests nothing.
                viewModel.onVideoChanged(pageIndex + 1)
            }
        },
        controls = { player ->
            EpisodeControls(
                viewModel = viewModel,
                episodeData = episodeData,
                serialTitle = serialTitle,
                navController = navController,
                scope = scope,
                contentId = contentId,
                context = context,
                pageIndex = pageIndex,
                pagerState = pagerState,
                showControlsState = showControlsState,
                isUserInteractingWithSliderState = isUserInteractingWithSliderState,
                showSettingsDialogState = showSettingsDialogState,
                showEpisodesDialogState = showEpisodesDialogState,
                isSharingState = isSharingState,
                player = player
            )
        }
    )
}
