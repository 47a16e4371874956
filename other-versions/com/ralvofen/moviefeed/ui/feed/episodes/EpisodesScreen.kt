/*
 * Shows a serial's episodes as a full-screen vertical pager of videos, driven by the uiState flow
 * of EpisodesViewModel. EpisodesScreen collects that state and picks a black loading box, a retry
 * screen, or the pager. While the pager is shown, it keeps the page in sync with the view model's
 * currentIndex in both directions. Each page is drawn by EpisodesPageContent, which gets one
 * shared PlayerPool and shared state holders, while VideoPlayerContent draws the overlay for one
 * video from plain values and callbacks. getAvailableVideoQualities separately turns a track
 * selector's mapped video formats into a list of VideoQuality entries.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.SideEffect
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
import androidx.media3.common.C
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.components.ErrorComponent
import com.ralvofen.moviefeed.ui.components.ProgressSlider
import com.ralvofen.moviefeed.ui.dialogs.EpisodesDialog
import com.ralvofen.moviefeed.ui.feed.PlayerPool
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray1000
import com.ralvofen.moviefeed.ui.theme.gray700
import com.ralvofen.moviefeed.ui.utils.DebouncedBackHandler
import com.ralvofen.moviefeed.ui.utils.DebouncedClickableWithLifecycle
import com.ralvofen.moviefeed.utils.formatTime
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Entry composable for the episodes screen. It owns the screen-wide resources (image loader,
 * player pool, keep-screen-on flag, bar colors) and chooses what to show from each uiState value.
 */
@Composable
fun EpisodesScreen(
  viewModel: EpisodesViewModel = hiltViewModel(),
  serialTitle: String,
  serialId: Int,
  showEpisodes: Boolean,
  navController: NavController,
) {
  // System back pops this screen off navController, the same action as the back icon in the
  // overlay.
  DebouncedBackHandler { navController.popBackStack() }
  val state = viewModel.uiState.collectAsStateWithLifecycle()
  val uiState = state.value
  val context = LocalContext.current
  // One remembered loader, so every preload enqueued below goes through the same instance across
  // recompositions.
  val imageLoader = remember { ImageLoader.Builder(context).build() }
  val systemUiController = rememberSystemUiController()
  // A single pool for the whole screen, shared by every pager page and released only when the
  // screen leaves composition.
  val pool = remember { PlayerPool(context) }
  // Created once at screen level and passed to every page, so all pages read and write the same
  // flag.
  val isReady = remember { mutableStateOf(false) }
  val windowActivity = context as? Activity

  // SideEffect runs after every successful composition, so the bar colors are applied again on
  // each recomposition.
  SideEffect {
    systemUiController.setStatusBarColor(gray700)
    systemUiController.setNavigationBarColor(Color.Black)
  }

  // Keyed on Unit, so this runs once when the screen enters. If the context is not an Activity,
  // the window flag steps do nothing, but the pool is still released on dispose.
  DisposableEffect(Unit) {
    windowActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    onDispose {
      windowActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      pool.releaseAll()
    }
  }

  // Restarts on each new uiState and reads the latest state value. Only Data yields videos; any
  // other state enqueues nothing.
  LaunchedEffect(uiState) {
    val videosToPreload = (state.value as? EpisodesUiState.Data)?.videos ?: emptyList()
    videosToPreload.forEach { episode ->
      val request = ImageRequest.Builder(context)
        .data(episode.previewImageUrl)
        .build()
      // Enqueue only starts loading the preview images ahead of time and does not wait for them.
      // The result of each request is not used here.
      imageLoader.enqueue(request)
    }
  }

  val scope = rememberCoroutineScope()

  // Every error variant draws the same ErrorSection and differs only in which view-model retry it
  // calls.
  when (uiState) {
    is EpisodesUiState.Loading -> {
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black)
      )
    }

    is EpisodesUiState.Error -> {
      Box(modifier = Modifier.fillMaxSize().background(gray1000)) {
        ErrorSection(onRetry = { viewModel.retry() })
      }
    }

    is EpisodesUiState.PlayerError -> {
      Box(modifier = Modifier.fillMaxSize().background(gray1000)) {
        ErrorSection(onRetry = { viewModel.retryAfterPlayerError() })
      }
    }

    is EpisodesUiState.Data -> {
      // A failed page replaces the whole pager with an error view, and its retry targets that page
      // only.
      if (uiState.failedPage != null) {
        Box(modifier = Modifier.fillMaxSize().background(gray1000)) {
          ErrorSection(onRetry = { viewModel.retryFailedPage() })
        }
      } else {
        // initialPage applies only when the state is first created. Later index changes reach the
        // pager through the effect below.
        val pagerState = rememberPagerState(
          initialPage = uiState.currentIndex,
          pageCount = { uiState.videos.size }
        )

        // Scrolls only when the view model's index differs from the page shown. So a change that
        // started from a swipe, once reported and reflected back, does not scroll again, while a
        // pick from the dialog does move the pager.
        LaunchedEffect(uiState) {
          if (pagerState.currentPage != (state.value as EpisodesUiState.Data).currentIndex) {
            pagerState.scrollToPage((state.value as EpisodesUiState.Data).currentIndex)
          }
        }

        // Each settled page change is reported to the view model, for swipes and programmatic
        // scrolls alike.
        LaunchedEffect(pagerState.currentPage) {
          viewModel.onVideoChanged(pagerState.currentPage)
        }

        // These holders live above the pager, so every page shares the same instances and they
        // survive swipes between pages.
        val isDescriptionExpandedState = remember { mutableStateOf(false) }
        // Starts from the showEpisodes argument only on first composition; later argument changes
        // do not reopen the dialog.
        val showEpisodesDialogState = remember { mutableStateOf(showEpisodes) }
        val showControlsState = remember { mutableStateOf(true) }
        val isUserInteractingState = remember { mutableStateOf(false) }

        // Hide the controls after 3 seconds unless the user is dragging the slider
        LaunchedEffect(showControlsState.value, isUserInteractingState.value) {
          // Both values are effect keys, so starting a drag cancels a pending hide. Ending it
          // starts a fresh full 3000 ms wait rather than resuming the old one.
          if (showControlsState.value && !isUserInteractingState.value) {
            delay(3000L)
            showControlsState.value = false
          }
        }

        // True when any loaded episode has number 0. The dialog receives it together with
        // countEpisodes and the current index.
        val hasZeroEpisode = uiState.videos.any { it.episodeNumber == 0 }

        // Selecting an episode goes to onEpisodeSelected. Dismissing only clears the local flag.
        if (showEpisodesDialogState.value) {
          EpisodesDialog(
            serialTitle,
            uiState.serialDescription,
            hasZeroEpisode,
            uiState.countEpisodes,
            uiState.currentIndex,
            { index -> viewModel.onEpisodeSelected(index) },
            { showEpisodesDialogState.value = false }
          )
        }

        // One page per loaded video. Each page gets the shared pool, scope and state holders so it
        // can drive its own player.
        VerticalPager(
          state = pagerState,
          modifier = Modifier.fillMaxSize()
        ) { page ->
          EpisodesPageContent(
            page,
            uiState,
            pagerState,
            pool,
            viewModel,
            serialTitle,
            navController,
            scope,
            serialId,
            context,
            showControlsState,
            isUserInteractingState,
            isDescriptionExpandedState,
            showEpisodesDialogState,
            isReady,
          )
        }
      }
    }
  }
}

/**
 * Stateless overlay for one video: every value and action comes from the caller. Box children draw
 * in order, so the video is at the bottom, then the poster when showImage is set, then subtitles,
 * then the controls on top.
 */
@Composable
private fun VideoPlayerContent(
  title: String,
  subtitle: String,
  imageUrl: String,
  showImage: Boolean,
  showControls: Boolean,
  isPlaying: Boolean,
  position: Long,
  duration: Long,
  isProgressBarLarge: Boolean,
  onSeek: (Long) -> Unit,
  onToggleControls: () -> Unit,
  navController: NavController,
  onPlayerInteractionStart: () -> Unit,
  onPlayerInteractionEnd: () -> Unit,
  onPlayButtonClick: () -> Unit,
  onMoreButtonClick: () -> Unit,
  onEpisodesButtonClick: () -> Unit,
  onShareButtonClick: () -> Unit,
  cues: List<Cue>,
  isSubtitlesEnabled: Boolean,
  videoContent: @Composable () -> Unit,
  modifier: Modifier = Modifier
) {
  // A tap anywhere on the page toggles the controls through onToggleControls.
  Box(
    modifier = modifier
      .fillMaxSize()
      .pointerInput(Unit) {
        detectTapGestures(
          onTap = { onToggleControls() }
        )
      }
  ) {
    // The caller's player view is drawn first, so everything below can cover it.
    videoContent()

    // Drawn over the video, on black and cropped to fill, while showImage is set.
    if (showImage) {
      AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black),
        contentScale = ContentScale.Crop
      )
    }

    // Each cue that has text becomes its own Text, with the same bottom-center alignment and a 128
    // dp lift above the progress area. Cues without text are skipped.
    if (isSubtitlesEnabled) {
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
            style = TextStyle(
              shadow = Shadow(
                color = Color.Black.copy(alpha = 0.8f),
                offset = Offset(1f, 1f),
                blurRadius = 2f
              )
            ),
          )
        }
      }
    }

    // When showControls is false, the whole top bar, centre button, side buttons and progress area
    // are left out.
    if (showControls) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Row(
          modifier = Modifier.weight(1f),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The back icon pops navController, like the system back handler in EpisodesScreen.
          DebouncedClickableWithLifecycle(navController, { navController.popBackStack() }) {
            Image(
              painter = painterResource(R.drawable.ic_player_back),
              contentDescription = null
            )
          }
          Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(
              text = title,
              color = Color.White,
              fontSize = 16.sp,
              fontWeight = FontWeight.SemiBold,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1
            )
            Text(
              text = subtitle,
              color = Color.White.copy(alpha = 0.7f),
              fontSize = 14.sp,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1
            )
          }
        }

        // The only control here with a content description; it calls onMoreButtonClick.
        Image(
          painter = painterResource(R.drawable.ic_player_more),
          contentDescription = "More",
          modifier = Modifier.size(24.dp).clickable(onClick = onMoreButtonClick)
        )
      }

      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
      ) {
        // The icon follows isPlaying: pause while playing, play otherwise. The tap is handed to
        // onPlayButtonClick.
        Image(
          painter = painterResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play),
          contentDescription = null,
          modifier = Modifier.size(56.dp).clickable(onClick = onPlayButtonClick)
        )
      }

      // Right-edge column of action buttons, pushed to the bottom and kept 96 dp above it so it
      // sits over the progress area.
      Column(
        modifier = Modifier
          .fillMaxHeight()
          .wrapContentWidth()
          .align(Alignment.BottomEnd)
          .padding(bottom = 96.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        PlayerButton(
          R.drawable.ic_player_episodes,
          stringResource(R.string.feed_episode_button_subtitle),
          onEpisodesButtonClick
        )
        PlayerButton(
          R.drawable.ic_player_share,
          stringResource(R.string.feed_share_button_subtitle),
          onShareButtonClick
        )
      }
      // Keyed on position, so each new position from the player resets it. Between updates a drag
      // writes to it directly, so the time label follows the finger.
      val sliderPosition = remember(position) { mutableStateOf(position.toFloat()) }
      // The label font animates between 12 and 16 sp when isProgressBarLarge flips.
      val fontSize = animateFloatAsState(
        targetValue = if (isProgressBarLarge) 16f else 12f,
        label = "FontSizeAnimation"
      )
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.BottomCenter)
          .padding(horizontal = 16.dp, vertical = 24.dp)
      ) {
        // While duration is not yet positive, a fixed zero label is shown instead of the formatted
        // time.
        if (duration > 0) {
          Text(
            text = formatTime(sliderPosition.value.toLong()) + " / " + formatTime(duration),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = fontSize.value.sp
          )
        } else {
          Text(
            text = "00:00 / 00:00",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = fontSize.value.sp
          )
        }

        // The slider takes position as a fraction of duration, e.g. 20000 / 122000 ms gives about
        // 0.164.
        ProgressSlider(
          Modifier.fillMaxWidth().height(36.dp),
          sliderPosition.value / duration,
          {
            // Turns the fraction back into milliseconds, e.g. 0.5 × 122000 gives 61000. The local
            // position is updated before onSeek is called.
            val newPosition = (it * duration).roundToInt().toLong()
            sliderPosition.value = newPosition.toFloat()
            onSeek(newPosition)
          },
          onPlayerInteractionStart,
          onPlayerInteractionEnd
        )
      }
    }
  }
}

/**
 * Icon with an optional caption under it. The whole column is the tap target and is at least 64 dp
 * wide.
 */
@Composable
private fun PlayerButton(iconRes: Int, text: String, onClick: () -> Unit) {
  Column(
    modifier = Modifier
      .widthIn(min = 64.dp)
      .padding(top = 10.dp, bottom = 10.dp)
      .clickable(onClick = onClick),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier.size(24.dp)
    )
    // An empty caption draws only the icon.
    if (!text.isNullOrEmpty()) {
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
 * Preview with long repeated title and subtitle to check the single-line ellipsis. The error
 * section stands in for the player view.
 */
@Composable
@Preview(showBackground = true)
fun Preview_VideoPlayerContent() {
  val navController = rememberNavController()
  VideoPlayerContent(
    title = "Женат на незнакомке Женат на незнакомке Женат на незнакомке Женат на незнакомке",
    subtitle = "Эпизод 4 16+ Эпизод 4 16+ Эпизод 4 16+ Эпизод 4 16+",
    imageUrl = "https://via.placeholder.com/720x1280.png?text=Preview",
    showImage = true,
    showControls = true,
    isPlaying = false,
    position = 20_000L,
    duration = 122_000L,
    isProgressBarLarge = true,
    onSeek = {},
    onToggleControls = { },
    navController = navController,
    onPlayerInteractionStart = { },
    onPlayerInteractionEnd = { },
    onPlayButtonClick = { },
    onMoreButtonClick = { },
    onEpisodesButtonClick = { },
    onShareButtonClick = { },
    cues = emptyList(),
    isSubtitlesEnabled = true,
    videoContent = { PreviewErrorSection() }
  )
}

/**
 * Collects every video format with a known size from the selector's current mapping. Each entry
 * keeps its group and track index within its renderer.
 */
fun getAvailableVideoQualities(
  player: ExoPlayer,
  trackSelector: DefaultTrackSelector
): List<VideoQuality> {
  val qualities = mutableListOf<VideoQuality>()
  // There is no mapping until the selector has processed tracks, so the result is empty before
  // then.
  val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return emptyList()
  // Only renderers reporting the video track type are scanned; audio and text renderers are
  // skipped.
  for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
    if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
      val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
      for (groupIndex in 0 until trackGroups.length) {
        val trackGroup = trackGroups[groupIndex]
        for (trackIndex in 0 until trackGroup.length) {
          val format = trackGroup.getFormat(trackIndex)
          // Formats whose width or height is unset (media3 uses -1 for unknown) or zero are left
          // out.
          if (format.height > 0 && format.width > 0) {
            val quality = VideoQuality(
              format.height,
              format.width,
              format.bitrate,
              "${format.width}p",
              groupIndex,
              trackIndex
            )
            qualities.add(quality)
          }
        }
      }
    }
  }
  // distinctBy keeps the first format per label in scan order, then the list is ordered tallest
  // first. Two 720×1280 tracks at different bitrates both get the label 720p, so only the earlier
  // one stays.
  return qualities.distinctBy { it.label }.sortedByDescending { it.height }
}

/**
 * Design preview of the error view, also reused as the video placeholder in the player preview.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewErrorSection() {
  ErrorSection(onRetry = { })
}

/**
 * Centers ErrorComponent on a rounded gray card with fixed texts. The caller decides which
 * view-model retry runs.
 */
@Composable
private fun ErrorSection(onRetry: () -> Unit) {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    ErrorComponent(
      Modifier.background(gray1000, RoundedCornerShape(8.dp)),
      "Что-то с интернетом.",
      "Проверьте соединение и попробуйте обновить",
      "Повторить",
      onRetry
    )
  }
}
