/*
 * Renders one pager page of the feed by taking the video at index from the loaded state and
 * handing its stream, subtitles and the following video to the pooled player. It draws the overlay
 * on top. The like and favorite flags belong to this page and are passed to the overlay as the
 * same state objects.
 */
package com.ralvofen.moviefeed.ui.feed

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ralvofen.core.domain.models.NextTitleData
import com.ralvofen.moviefeed.player.VideoPlayer
import com.ralvofen.moviefeed.player.mapToVideoContentData
import kotlinx.coroutines.CoroutineScope

@Composable
fun PagerScope.FeedPage(
    index: Int,
    uiState: FeedUiState.Data,
    pagerState: PagerState,
    playerPool: PlayerPool,
    onContentClicked: (Int, String, Boolean) -> Unit,
    viewModel: FeedViewModel,
    openSearch: () -> Unit,
    scope: CoroutineScope,
    context: Context,
    isSharing: MutableState<Boolean>
) {
    // The index must lie within videos; an index past the end throws.
    val video = uiState.videos[index]

    // Both flags start false for each page and keep their values across recomposition, but not
    // after the page leaves composition.
    val isLiked = remember { mutableStateOf(false) }
    val isFavorite = remember { mutableStateOf(false) }

    // The effect is keyed on both flag values, so toggling either one cancels the running call and
    // starts a new one.
    LaunchedEffect(isLiked.value, isFavorite.value) {
        feedPageEffect(isLiked, isFavorite)
    }

    val streamUrl = video.streamUrl
    val subtitles = video.subtitles
    // The page counts as current only when it is the pager's current page, for example index 3
    // with currentPage 3.
    val isCurrent = index == pagerState.currentPage

    // At most one upcoming video is passed. On the last page getOrNull yields null, so the list is
    // empty.
    val nextVideos = listOfNotNull(
        uiState.videos.getOrNull(index + 1)?.mapToVideoContentData(),
    )

    VideoPlayer(
        videoUrl = streamUrl,
        subtitles = subtitles,
        isCurrent = isCurrent,
        nextVideos = nextVideos,
        playerPool = playerPool,
        onClick = { onContentClicked(video.content.id, video.content.title, false) },
        overlay = {
            FeedOverlay(
                viewModel = viewModel,
                video = video,
                openSearch = openSearch,
                onContentClicked = onContentClicked,
                scope = scope,
                context = context,
                isLiked = isLiked,
                isFavorite = isFavorite,
                isSharing = isSharing
            )
        }
    )
}
