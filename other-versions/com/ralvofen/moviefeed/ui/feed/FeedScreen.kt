/*
 * Renders a vertically paged video feed and switches between feed, loading, load-error and
 * player-error layouts according to the view model's UI state. FeedScreen collects that state,
 * keeps the screen awake while it is composed, prefetches every video's preview image, and hands
 * each pager page the whole state plus a shared player pool, coroutine scope and controls flag
 * through FeedScreenPage. The settled pager page is reported back to the model, so the pager
 * position and the model's notion of the current video move together. VideoPlayerContent stacks
 * one page's overlay above caller-supplied player content, using PlayerButton for side actions and
 * ErrorSection for retry screens.
 */
package com.ralvofen.moviefeed.ui.feed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.text.Cue
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.components.BrandButton
import com.ralvofen.moviefeed.ui.components.ErrorComponent
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray1000

/**
 * The two navigation callbacks are not called here; they are passed unchanged to every
 * FeedScreenPage.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun FeedScreen(
    model: FeedViewModel = hiltViewModel(),
    onContentClicked: (contentId: Int, videoUrl: String, isFull: Boolean) -> Unit,
    openSearch: () -> Unit,
) {
    // Collection stops while the lifecycle is below STARTED; each new state recomposes this
    // function and restarts the prefetch effect keyed on it.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Remembered so the loader is built once per entry into composition, not on every
    // recomposition that re-enqueues prefetches.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .build()
    }
    // The safe cast yields null when the context is not an Activity, and the window calls below
    // are then skipped through safe calls.
    val activity = context as? Activity ?: null

    // One pool instance is shared by all pages and by the dispose step, and survives
    // recomposition.
    val playerPool = remember { PlayerPool(context) }
    // Управление видимостью кнопки play/pause
    val showControls =  remember { mutableStateOf(false) }
    // Keyed on Unit, so the flag is added once when FeedScreen enters composition; onDispose runs
    // when it leaves, with the same activity and pool.
    DisposableEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            disposeFeedScreen(activity, playerPool)
        }
    }
    // Keyed on the whole state, so any emission, including one that only changes currentIndex,
    // enqueues every preview again; for a 10-video list that is 10 requests per emission. Non-Data
    // states cast to null and enqueue nothing.
    LaunchedEffect(uiState) {
        (uiState as? FeedUiState.Data).let { data ->
            data?.videos?.forEach { video ->
                val request = ImageRequest.Builder(context)
                    .data(video.previewImageUrl)
                    .build()
                // enqueue returns immediately and its result is ignored; the request only fills
                // the loader's caches.
                imageLoader.enqueue(request)
            }
        }
    }
    // Tied to this composition, so coroutines pages launch in it are cancelled when FeedScreen
    // leaves.
    val coroutineScope = rememberCoroutineScope()

    // Binding to a local val lets the delegated uiState smart-cast inside each branch.
    when (val state = uiState) {
        is FeedUiState.Data -> {
            // initialPage is read only when the pager state is created, so later currentIndex
            // changes do not move the pager; leaving the Data branch and returning recreates it.
            // pageCount is a lambda, so a longer list adds pages without new state.
            val pagerState = rememberPagerState(
                initialPage = state.currentIndex,
                pageCount = { state.videos.size }
            )

            // Runs on first composition with the initial page and again on every change, e.g.
            // swiping from page 2 to 3 calls onVideoChanged(3).
            LaunchedEffect(pagerState.currentPage) {
                model.onVideoChanged(pagerState.currentPage)
            }

            // Pages are composed lazily, each getting its index and the full Data state.
            VerticalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize(),
            ) { page ->
                FeedScreenPage(
                    page = page,
                    uiState = state,
                    playerPool = playerPool,
                    pagerState = pagerState,
                    model = model,
                    onContentClicked = onContentClicked,
                    openSearch = openSearch,
                    coroutineScope = coroutineScope,
                    context = context,
                    showControls = showControls
                )
            }
        }

        is FeedUiState.Loading -> {
            // Loading shows only a black fill, with no indicator.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }

        is FeedUiState.Error -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gray1000),
                contentAlignment = Alignment.TopStart
            ) {
                // Retry after a load error asks the model for the next video.
                ErrorSection { model.fetchNextVideo() }
            }
        }

        is FeedUiState.PlayerError -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gray1000),
                contentAlignment = Alignment.TopStart
            ) {
                // Retry after a player failure goes to the model's player-recovery path instead.
                ErrorSection { model.retryPlayerAfterError() }
            }
        }
    }
}

/**
 * Stateless page overlay: children are drawn in order, so the player is lowest, the preview image
 * covers it while showImage is true, and the play/pause icon is drawn last, on top of everything.
 */
@Composable
private fun VideoPlayerContent(
    title: String,
    subtitle: String,
    imageUrl: String,
    showImage: Boolean,
    showControls: Boolean,
    isPlaying: Boolean,
    durationMs: Long,
    isLoading: Boolean,
    onToggleControls: () -> Unit,
    onPlayPause: () -> Unit,
    onMore: () -> Unit,
    onEpisodes: () -> Unit,
    onWatchNow: () -> Unit,
    onShare: () -> Unit,
    showSubtitles: Boolean,
    cues: List<Cue>,
    exoplayerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the page calls onToggleControls; the caller decides what the
                // flag becomes.
                detectTapGestures(onTap = { onToggleControls() })
            }
    ) {
        exoplayerContent()

        if (showImage) {
            // Crop fills the whole box, hiding the player completely until the caller clears
            // showImage.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentScale = ContentScale.Crop
            )
        }
        // --- Custom subtitles drawing ---
        if (showSubtitles) {
            // Every cue is aligned to the same spot, so several active cues overlap instead of
            // stacking; cues with null text are skipped.
            cues.forEach { cue ->
                cue.text?.let {
                    // The 128 dp bottom padding lifts subtitles above the title row, then the
                    // inner padding keeps 32 dp from each side.
                    Text(
                        text = it.toString(),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 128.dp)
                            .padding(horizontal = 32.dp, vertical = 6.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.Black.copy(alpha = 0.8f),
                                offset = Offset(1f, 1f),
                                blurRadius = 2f
                            )
                        )
                    )
                }
            }
        }

        // The two padding calls add up: 16 dp at top, end and bottom, but only 8 dp at the start.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The search icon triggers onMore.
            AsyncImage(
                model = R.drawable.ic_search,
                contentDescription = "More",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onMore),
                contentScale = ContentScale.Fit
            )
        }
        // Bottom: Title, Subtitle, Watch Now, Action icons в строку
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the text column all width left after the icon column is measured.
            Column(modifier = Modifier.weight(1f).padding(end = 16.dp)) {
                Text(title, color = gray000, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    subtitle,
                    color = gray000.copy(alpha = 0.7f),
                    style = TextStyle(
                        fontSize = 14.sp,
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.25f),
                            offset = Offset(0f, 0f),
                            blurRadius = 4f
                        )
                    ),
                    modifier = Modifier.padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                // Fills the text column's width, so its width follows the space the icon column
                // leaves.
                BrandButton(
                    text = stringResource(R.string.feed_watch_now_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    onClick = onWatchNow
                )
            }
            // Action icons in a column
            Column(
                modifier = Modifier.wrapContentWidth().padding(bottom = 64.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 64 dp bottom padding of this column keeps both icons raised above the
                // watch-now button's baseline.
                PlayerButton(
                    icon = R.drawable.ic_player_episodes,
                    text = stringResource(R.string.feed_episode_button_subtitle),
                    onClick = onEpisodes
                )
                PlayerButton(
                    icon = R.drawable.ic_player_share,
                    text = stringResource(R.string.feed_share_button_subtitle),
                    onClick = onShare
                )
            }
        }

        // Shown only while the caller's flag is set; the icon reflects isPlaying and tapping it
        // calls onPlayPause.
        if (showControls) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(
                        if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clickable(onClick = onPlayPause)
                )
            }
        }
    }
}

/**
 * Vertical icon-and-label action at least 64 dp wide.
 */
@Composable
private fun PlayerButton(
    icon: Int,
    text: String,
    onClick: () -> Unit
) {
    // clickable comes after padding, so the 10 dp top and bottom padding lies outside the
    // clickable area.
    Column(
        modifier = Modifier
            .widthIn(min = 64.dp)
            .padding(top = 10.dp, bottom = 10.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            model = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
        // An empty label leaves just the icon.
        if (text.isNotEmpty()) {
            Text(
                text = text,
                color = gray000,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Preview with fixed sample values and no-op callbacks; the empty cue list means no subtitle is
 * drawn even with showSubtitles set.
 */
@Preview
@Composable
fun Preview_VideoPlayerContent() {
    VideoPlayerContent(
        title = "Женат на незнакомке",
        subtitle = "Описание",
        imageUrl = "https://via.placeholder.com/720x1280.png?text=Preview",
        showImage = true,
        showControls = true,
        isPlaying = false,
        durationMs = 20_000,
        isLoading = true,
        onToggleControls = {},
        onPlayPause = {},
        onMore = {},
        onEpisodes = {},
        onWatchNow = {},
        onShare = {},
        exoplayerContent = {},
        showSubtitles = true,
        cues = emptyList(),
    )
}

@Composable
@Preview
private fun PreviewErrorSection(){
    // Preview of the retry layout with a no-op callback.
    ErrorSection {}
}

/**
 * Centers the shared error component in the full available space and forwards its retry tap to
 * onRetry.
 */
@Composable
private fun ErrorSection(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center

    ) {
        // The rounded 8 dp background matches the gray fill used by the surrounding error boxes.
        ErrorComponent(
            modifier = Modifier
                .background(gray1000, RoundedCornerShape(8.dp)),
            title = stringResource(R.string.error_title),
            subtitle = stringResource(R.string.error_text),
            retryTitle = stringResource(R.string.error_retry_button_title),
            onRetry = onRetry
        )
    }
}
