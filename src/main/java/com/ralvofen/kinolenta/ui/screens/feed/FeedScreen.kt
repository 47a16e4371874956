/*
 * Renders the vertical video feed and its error and loading states from the view model's UI state.
 * FeedScreen owns one PlayerPool, one ImageLoader for preloading preview images and one isSharing
 * flag, and hands them with the view model to each FeedPage in a VerticalPager. FeedOverlay turns
 * one page's video data and player state into VideoPlayerContent, a stateless layered layout of
 * player surface, poster, subtitle cues, search button, title block and action column.
 * PlayerButton draws each action icon with an optional caption. The screen-on flag is added when
 * FeedScreen enters composition, and the pool goes to PlayerDisposableEffect when it leaves.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import android.content.Context
import android.view.WindowManager
import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.text.Cue
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.NextTitleData
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.kinolenta.ui.components.ErrorComponent
import com.ralvofen.kinolenta.ui.player.PlayerPool
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import com.ralvofen.kinolenta.ui.utils.isInPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FeedScreen(
    viewModel: FeedViewModel = hiltViewModel(),
    onContentClicked: (contentId: Int, title: String, showEpisodes: Boolean) -> Unit,
    openSearch: () -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the when block below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Remembered, so one loader is built per FeedScreen composition rather than one per
    // recomposition.
    val imageLoader = remember { ImageLoader.Builder(context).build() }
    // Null when the context is not an Activity, for example in a preview; the safe calls below
    // then skip the window flag.
    val activity = context as? android.app.Activity

    // A single pool for the whole feed, shared by every page and released only in onDispose below.
    val playerPool = remember { PlayerPool(context) }

    // Shared by all pages, so while a share started on any page is running, share taps on every
    // page are ignored (see FeedOverlay).
    val isSharing = remember { mutableStateOf(false) }

    // Keyed on Unit, so the flag is added once when FeedScreen enters composition and onDispose
    // runs once when it leaves.
    DisposableEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            PlayerDisposableEffect(activity, playerPool).dispose()
        }
    }

    // Preload the preview images of all videos in the feed
    LaunchedEffect(state) {
        // Copied to a local val because a delegated property cannot be smart cast.
        val currentState = state
        if (currentState is FeedUiState.Data) {
            // The effect is keyed on the whole state, so every new Data state enqueues all
            // previews again, including ones already requested.
            currentState.videos.forEach { video ->
                imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(video.previewImageUrl)
                        .build()
                )
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()

    when (val currentState = state) {
        is FeedUiState.Loading -> {
            // Loading shows only a black box, with no progress indicator.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black))
        }

        is FeedUiState.Data -> {
            // initialPage is read only when the pager state is first created, so later changes to
            // currentIndex do not move the pager; the page count is a lambda over the current list
            // size.
            val pagerState =
                rememberPagerState(
                    initialPage = currentState.currentIndex,
                    pageCount = { currentState.videos.size })

            // Reading currentPage here makes this scope recompose on page changes and supplies the
            // key for the effect below.
            val currentPage = pagerState.currentPage;

            // Runs on first composition with the initial page and again each time currentPage
            // changes, reporting the new index to the view model.
            LaunchedEffect(currentPage) {
                viewModel.onVideoChanged(pagerState.currentPage)
            }

            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                FeedPage(
                    page = page,
                    feedData = currentState,
                    pagerState = pagerState,
                    playerPool = playerPool,
                    onContentClicked = onContentClicked,
                    viewModel = viewModel,
                    context = context,
                    openSearch = openSearch,
                    scope = coroutineScope,
                    isSharing = isSharing
                )
            }
        }

        is FeedUiState.Error -> {
            // Error and PlayerError draw the same layout; only the retry differs, refetching the
            // next video here.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gray1000),
                contentAlignment = Alignment.TopStart
            ) {
                ErrorSection(onRetry = { viewModel.fetchNextVideo() })
            }
        }

        is FeedUiState.PlayerError -> {
            // A player failure retries through retryPlayerAfterError instead of fetching a new
            // video.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gray1000),
                contentAlignment = Alignment.TopStart
            ) {
                ErrorSection(onRetry = { viewModel.retryPlayerAfterError() })
            }
        }
    }
}

@Composable
private fun ErrorSection(
    onRetry: () -> Unit
) {
    // Fills the parent so the error card is centred on the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ErrorComponent(
            modifier = Modifier.background(color = gray1000, shape = RoundedCornerShape(8.dp)),
            title = stringResource(R.string.error_title),
            text = stringResource(R.string.error_text),
            buttonTitle = stringResource(R.string.error_retry_button_title),
            onClick = onRetry,
        )
    }
}

/**
 * Renders ErrorSection with preview colours and a no-op retry.
 */
@Composable
private fun PreviewErrorSection() {
    WithPreviewColors {
        ErrorSection(onRetry = {})
    }
}

/**
 * Sample data with showPoster and showPlayButton on, so the poster and play button are visible; a
 * black box takes the place of the player surface.
 */
@Composable
fun Preview_VideoPlayerContent() {
    WithPreviewColors {
        VideoPlayerContent(
            title = "Big Buck Bunny",
            subtitle = "Українські назва серіалу",
            isLiked = false,
            onLikeClick = {},
            isFavourite = false,
            onFavouriteClick = {},
            posterUrl = "https://media.example/preview/thumbnail.jpg",
            showPoster = true,
            showPlayButton = true,
            isPlaying = false,
            position = 0L,
            isBuffering = false,
            onToggleControls = {},
            onPlayPause = {},
            onMore = {},
            onEpisodes = {},
            onWatchNow = {},
            onShare = {},
            showSubtitles = false,
            cues = emptyList(),
            content = {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black))
            }
        )
    }
}

/**
 * One feed page's controls: binds the page flags, the player state from VideoPlayer and the view
 * model actions to VideoPlayerContent. Like and favourite show the new state at once.
 */
@Composable
internal fun FeedOverlay(
    viewModel: FeedViewModel,
    video: NextTitleData,
    openSearch: () -> Unit,
    onContentClicked: (contentId: Int, title: String, showEpisodes: Boolean) -> Unit,
    scope: CoroutineScope,
    context: Context,
    isPlaying: MutableState<Boolean>,
    isSharing: MutableState<Boolean>,
    isControllableVisible: MutableState<Boolean>,
    player: ExoPlayer,
    showPoster: Boolean,
    playing: Boolean,
    positionMs: Long,
    onTogglePlayPause: () -> Unit,
    cues: List<Cue>,
    playerError: PlaybackException?
) {
    // Keyed on the error, so the view model is told once per distinct non-null error; a change
    // back to null does nothing.
    LaunchedEffect(playerError) {
        if (playerError != null) {
            viewModel.onPlayerError()
        }
    }
    // Mirrors the player's playing flag into the caller's shared state after each change.
    LaunchedEffect(playing) { isPlaying.value = playing }
    // Remembered per video: it starts from video.isLiked, resets when another video is passed, and
    // flips at once on tap. changeLike receives the value from before the flip, e.g. false when
    // liking.
    var isLiked by remember(video) { mutableStateOf(video.isLiked) }
    // Same pattern as the like state, seeded from content.isFavorite and passed to changeFavourite
    // before flipping.
    var isFavourite by remember(video) { mutableStateOf(video.content.isFavorite) }
    // isBuffering is fed the same showPoster flag, and the play button follows the shared
    // controls-visible flag rather than playback.
    VideoPlayerContent(
        title = video.content.title,
        subtitle = video.content.description,
        isLiked = isLiked,
        onLikeClick = {
            viewModel.changeLike(video.id, isLiked)
            isLiked = !isLiked
        },
        isFavourite = isFavourite,
        onFavouriteClick = {
            viewModel.changeFavourite(video.content.id, isFavourite)
            isFavourite = !isFavourite
        },
        posterUrl = video.previewImageUrl,
        showPoster = showPoster,
        showPlayButton = isControllableVisible.value,
        isPlaying = playing,
        position = positionMs,
        isBuffering = showPoster,
        onToggleControls = { isControllableVisible.value = !isControllableVisible.value },
        onPlayPause = onTogglePlayPause,
        onMore = openSearch,
        onEpisodes = { onContentClicked(video.content.id, video.content.title, true) },
        onWatchNow = { onContentClicked(video.content.id, video.content.title, false) },
        onShare = {
            // Ignore repeated taps while a share is in progress
            if (!isSharing.value) {
                // Set before launching, so a second tap that arrives before the coroutine starts
                // already sees true.
                isSharing.value = true
                scope.launch { shareVideo(viewModel, video, context, isSharing) }
            }
        },
        showSubtitles = areSubtitlesEnabled.value,
        cues = cues,
        content = { PlayerSurface(player) }
    )
}

/**
 * Stateless: every value and action comes in as a parameter. Box children draw in order, so the
 * player surface is at the bottom and the play button on top.
 */
@Composable
internal fun VideoPlayerContent(
    title: String,
    subtitle: String,
    isLiked: Boolean,
    onLikeClick: () -> Unit,
    isFavourite: Boolean,
    onFavouriteClick: () -> Unit,
    posterUrl: String,
    showPoster: Boolean,
    showPlayButton: Boolean,
    isPlaying: Boolean,
    position: Long,
    isBuffering: Boolean,
    onToggleControls: () -> Unit,
    onPlayPause: () -> Unit,
    onMore: () -> Unit,
    onEpisodes: () -> Unit,
    onWatchNow: () -> Unit,
    onShare: () -> Unit,
    showSubtitles: Boolean,
    cues: List<Cue>,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keyed on Unit, so the gesture block is not restarted on recomposition and keeps
                // the onToggleControls lambda it first captured.
                detectTapGestures(
                    onTap = { onToggleControls() }
                )
            }
    ) {
        // Drawn first so the poster, cues and controls below all render over the player surface.
        content()

        // While shown, the cropped poster on a black background fully covers the player surface.
        if (showPoster) {
            AsyncImage(
                model = posterUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }

        // Each cue with text gets its own Text at the same bottom anchor, 128dp up, so two cues at
        // once are drawn over each other rather than stacked.
        if (showSubtitles) {
            cues.forEach { cue ->
                cue.text?.let { text ->
                    Text(
                        text = text.toString(),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 128.dp)
                            .padding(horizontal = 32.dp, vertical = 6.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        style = androidx.compose.ui.text.TextStyle(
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

        // The two padding calls add up: 16dp top, bottom and end, and 8dp start, with the search
        // icon pushed to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp, end = 8.dp)
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Despite the "More" description, this calls onMore, which FeedOverlay wires to
            // openSearch.
            AsyncImage(
                model = R.drawable.ic_search,
                contentDescription = "More",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onMore() },
                contentScale = ContentScale.Fit
            )
        }

        // The info row sits at the bottom, 8dp up and 16dp in from the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the text column all the width left after the action column is
            // measured.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = gray000,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // The description is capped at three lines and ends in an ellipsis when longer.
                Text(
                    text = subtitle,
                    color = gray000.copy(alpha = 0.7f),
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        fontSize = 14.sp,
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.25f),
                            offset = Offset(0f, 0f),
                            blurRadius = 4f
                        )
                    )
                )

                BrandButton(
                    stringResource(R.string.feed_watch_now_title),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    onClick = { onWatchNow() }
                )
            }

            // The 64dp bottom padding lifts the action buttons above the bottom of the row.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(bottom = 64.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Like and favourite pass no title, so PlayerButton shows only the icon, which
                // swaps with the flag.
                PlayerButton(
                    icon = if (isLiked) R.drawable.ic_player_liked else R.drawable.ic_player_like,
                    title = null,
                    onClick = { onLikeClick() },
                )
                PlayerButton(
                    icon = if (isFavourite) R.drawable.ic_player_bookmarked else R.drawable.ic_player_bookmark,
                    title = null,
                    onClick = { onFavouriteClick() },
                )
                PlayerButton(
                    icon = R.drawable.ic_player_episodes,
                    title = stringResource(R.string.feed_episode_button_subtitle),
                    onClick = { onEpisodes() },
                )
                PlayerButton(
                    icon = R.drawable.ic_player_share,
                    title = stringResource(R.string.feed_share_button_subtitle),
                    onClick = { onShare() },
                )
            }
        }

        // Drawn last, so it sits above all other layers; its icon shows pause while playing and
        // play otherwise.
        if (showPlayButton) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = if (isPlaying) R.drawable.ic_player_pause
                        else R.drawable.ic_player_play
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clickable { onPlayPause() }
                )
            }
        }
    }
}

/**
 * An icon over an optional caption; the whole column, at least 64dp wide, is the click target.
 */
@Composable
private fun PlayerButton(
    @DrawableRes icon: Int,
    title: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .widthIn(min = 64.dp)
            .padding(top = 10.dp, bottom = 10.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In a preview the icon is drawn with painterResource; otherwise the resource id is loaded
        // through AsyncImage.
        if (isInPreview()) {
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // A null or empty title skips the caption, leaving only the icon.
        if (!title.isNullOrEmpty()) Text(
            text = title,
            color = gray000,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
