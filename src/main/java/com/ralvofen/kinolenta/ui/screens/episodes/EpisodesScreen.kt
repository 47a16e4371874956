/*
 * Builds the vertical, swipeable episode player screen from the view model's UI state. While
 * loading it shows a black screen. An error, or a data state with a failed page, shows a retry
 * panel. Otherwise a VerticalPager shows one EpisodesScreenPage per video, all sharing one
 * PlayerPool plus the screen-wide flags for sharing, sources, controls and dialogs. The pager and
 * the view model stay in sync both ways: the state's currentIndex drives an animated scroll, and
 * each settled page is reported back through onVideoChanged. VideoPlayerContent is the overlay
 * each page draws: video surface, poster, subtitles, buttons and the seek bar.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.exoplayer2.text.Cue
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.ui.components.ErrorComponent
import com.ralvofen.kinolenta.ui.components.ProgressSlider
import com.ralvofen.kinolenta.ui.components.dialogs.EpisodesDialog
import com.ralvofen.kinolenta.ui.player.PlayerPool
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.utils.formatTime
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Entry composable: the branch it renders depends only on the current EpisodesUiState, and all
 * per-page work is delegated to EpisodesScreenPage.
 */
@Composable
fun EpisodesScreen(
    viewModel: EpisodesViewModel = hiltViewModel(),
    serialTitle: String,
    serialId: Int,
    initialDialogVisible: Boolean,
    source: StartWatchEvent.Source,
    autoPlay: Boolean = false,
    onClosePlayer: () -> Unit = {},
    onBackClicked: () -> Unit,
) {
    // Each new state emitted by the view model recomposes the screen. Collection pauses while the
    // lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // One loader is built when the screen enters composition and is reused by every preload pass
    // below.
    val imageLoader = remember {
        ImageLoader.Builder(context).build()
    }

    val systemUiController = rememberSystemUiController()
    setSystemUiColor(systemUiController)

    // The pool is remembered so players survive recomposition and page changes. It is released
    // only in the onDispose further down.
    val playerPool = remember { PlayerPool(context) }

    // These three holders live at screen level rather than per page, so their values carry over
    // when the user swipes between episodes.
    val isSharing = remember { mutableStateOf(false) }
    val sourceScreen = remember { mutableStateOf(source) }
    // sourceScreen starts as the incoming source and is switched to EPISODES_LIST when an episode
    // is picked in the dialog. watchTimeSource is not reassigned in this function.
    val watchTimeSource = remember { mutableStateOf(source) }

    // If the context is not an Activity, the window flag calls below are skipped through the
    // null-safe chain.
    val activity = context as? Activity
    // Keyed on Unit, so this runs once when the screen appears. The screen stays on while it is
    // shown. On leaving, the flag is cleared and every pooled player is released; without the
    // release, players would outlive the screen.
    DisposableEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            playerPool.releaseAll()  // Освобождаем все плееры
        }
    }

    // Предзагрузка превью всех видео
    LaunchedEffect(uiState) {
        // The effect restarts on every new uiState. Each Data state enqueues a preview request for
        // every video again, including ones already requested.
        if (uiState is EpisodesUiState.Data) {
            // An explicit cast is needed because uiState is a delegated property, which Kotlin
            // cannot smart-cast.
            val videos = (uiState as EpisodesUiState.Data).videos
            videos.forEach { video ->
                video.previewImageUrl.let {
                    // enqueue is not awaited, so the loop finishes at once and the images load in
                    // the background.
                    imageLoader.enqueue(
                        ImageRequest.Builder(context).data(it).build()
                    )
                }
            }
        }
    }
    // This scope is tied to the screen's composition and is handed to every page for its own
    // launches.
    val coroutineScope = rememberCoroutineScope()
    // Binding uiState to a local val lets each branch smart-cast it.
    when (val state = uiState) {
        is EpisodesUiState.Loading -> {
            // Plain black placeholder with no spinner while the first data loads.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }

        is EpisodesUiState.Data -> {
            // A failed page replaces the whole pager with the retry panel. On retry the view model
            // is asked to reload only that page.
            if (state.failedPage != null) {
                Box(modifier = Modifier.fillMaxSize().background(gray1000)) {
                    ErrorSection(onRetry = { viewModel.retryFailedPage() })
                }
            } else {

                // initialPage is read only when the state is first created. Later index changes
                // reach the pager through the effect below, and the page count follows the list
                // size.
                val pagerState = rememberPagerState(
                    initialPage = state.currentIndex,
                    pageCount = { state.videos.size }
                )

                // 1. Следим за текущим индексом из состояния
                LaunchedEffect(state) {
                    // Runs for every new Data object. For example, moving from page 3 to 7 differs
                    // by 4, so the default scroll is used; moving from 3 to 4 uses the 600 ms
                    // eased tween. When the target equals the current page, the call just settles
                    // where the pager already is.
                    val targetIndex = state.currentIndex

                    // 2. Сравниваем позицию свайпа с позицией из состояния
                    if (abs(pagerState.currentPage - targetIndex) > 1) {
                        // Прыжок больше чем на одну страницу — анимация по умолчанию
                        pagerState.animateScrollToPage(targetIndex)
                    } else {
                        // Соседняя страница — плавная анимация
                        pagerState.animateScrollToPage(
                            page = targetIndex,
                            animationSpec = tween(
                                durationMillis = 600,
                                easing = LinearOutSlowInEasing
                            )
                        )
                    }
                }

                // 3. Следим за тем, куда пользователь свайпнул сам
                LaunchedEffect(pagerState.settledPage) {
                    // Fires once with the initial page, then whenever a swipe or a programmatic
                    // scroll settles. This is the only path by which the pager position reaches
                    // the view model.
                    viewModel.onVideoChanged(pagerState.settledPage)
                }

                // These flags are remembered inside the Data branch. If the screen leaves this
                // branch (loading, error, failed page), they are recreated with their initial
                // values when it returns.
                val isMore = remember { mutableStateOf(false) }
                // The episodes dialog may open immediately, depending on how the screen was
                // started.
                val isEpisodes = remember { mutableStateOf(initialDialogVisible) }
                val showControls = remember { mutableStateOf(true) }
                val isUserInteractingWithSlider = remember { mutableStateOf(false) }

                // Автоматическое скрытие контролов
                LaunchedEffect(showControls.value, isUserInteractingWithSlider.value) {
                    // Either key changing cancels the pending delay. Starting a slider drag
                    // therefore keeps the controls visible. Ending the drag, or showing the
                    // controls again, restarts the full 3000 ms countdown before they hide.
                    if (showControls.value && !isUserInteractingWithSlider.value) {
                        delay(3000)
                        showControls.value = false
                    }
                }

                // Диалог со списком эпизодов
                if (isEpisodes.value) {
                    // An episode number of 0 in the list is passed to the dialog as the trailer
                    // flag.
                    val isNeedSpace = state.videos.any { it.episodeNumber == 0 }
                    // Selecting an episode first marks the start source as the episodes list, then
                    // asks the view model to switch. Dismissing only hides the dialog.
                    EpisodesDialog(
                        serialTitle = serialTitle,
                        description = state.serialDescription,
                        hasTrailer = isNeedSpace,
                        episodesCount = state.countEpisodes,
                        availableEpisodesCount = state.availableEpisodesCount,
                        currentIndex = state.currentIndex,
                        onEpisodeSelected = { episodeNumber ->
                            sourceScreen.value = StartWatchEvent.Source.EPISODES_LIST
                            viewModel.onEpisodeSelected(episodeNumber)
                        },
                        onDismissRequest = { isEpisodes.value = false }
                    )
                }

                // Пейджер для вертикального свайпа видео
                VerticalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    EpisodesScreenPage(
                        data = state,
                        pagerState = pagerState,
                        onDownloadAppClicked = onClosePlayer,
                        contentId = serialId,
                        playerPool = playerPool,
                        isSharing = isSharing,
                        viewModel = viewModel,
                        serialTitle = serialTitle,
                        context = context,
                        showDownloadAppDialog = true,
                        uiState = rememberUpdatedState(uiState),
                        startWatchSource = sourceScreen,
                        watchTimeSource = watchTimeSource,
                        onBackClicked = onBackClicked,
                        scope = coroutineScope,
                        showControls = showControls,
                        isUserInteractingWithSlider = isUserInteractingWithSlider,
                        showSettingsDialog = isMore,
                        showEpisodesDialog = isEpisodes
                    )(this, page)
                }

            }
        }

        is EpisodesUiState.Error -> {
            // The error state itself is handed back to the view model, so it can choose what to
            // retry.
            Box(modifier = Modifier.fillMaxSize().background(gray1000)) {
                ErrorSection(
                    onRetry = { viewModel.retry(uiState as EpisodesUiState.Error) }
                )
            }
        }
    }
}

// независимые подсоставные части UI
@Composable
private fun ErrorSection(onRetry: () -> Unit) {
    // Centers a fixed-text error card with one retry button. The Russian strings are hard-coded
    // rather than taken from resources.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {

        ErrorComponent(
            modifier = Modifier
                .background(gray1000, RoundedCornerShape(8.dp)),
            title = "Что-то с интернетом.",
            text = "Проверьте соединение и попробуйте обновить",
            buttonTitle = "Повторить",
            onClick = onRetry
        )
    }
}

/**
 * Side action button: a 24 dp icon with an optional label, at least 64 dp wide.
 */
@Composable
private fun PlayerButton(
    @DrawableRes iconResId: Int,
    text: String?,
    onClick: () -> Unit
) {
    // clickable comes after padding, so the 10 dp top and bottom padding is outside the tap area.
    Column(
        modifier = Modifier
            .widthIn(min = 64.dp)
            .padding(top = 10.dp, bottom = 10.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // A null or empty label gives an icon-only button, as used for like and favourite.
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
 * Design-time preview of the error panel only.
 */
@Preview
@Composable
private fun PreviewErrorSection() {
    ErrorSection(onRetry = {})
}

/**
 * Preview with overlong title and subtitle to check single-line ellipsis. The slider is shown at
 * 20 s of a 122 s episode.
 */
@Preview
@Composable
fun Preview_VideoPlayerContent() {
    VideoPlayerContent(
        title = "Женат на незнакомке Женат на незнакомке Женат на незнакомке Женат на незнакомке",
        subtitle = "Эпизод 4 16+ Эпизод 4 16+ Эпизод 4 16+ Эпизод 4 16+",
        isLiked = true, onLikeClick = {},
        isFavourite = true, onFavouriteClick = {},
        posterUrl = "https://via.placeholder.com/720x1280.png?text=Preview",
        showPoster = true,
        showControls = true,
        isPlaying = false,
        position = 20_000L,
        duration = 122_000L,
        isExpanded = true,
        onSeek = {},
        onToggleControls = {},
        onBack = {},
        onSliderDragStart = {},
        onSliderDragEnd = {},
        onPlayPause = {},
        onMoreClick = {},
        onEpisodesClick = {},
        onShareClick = {},
        subtitles = emptyList(),
        showSubtitles = true,
        playerContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )
        }
    )
}

/**
 * Stateless overlay apart from a local slider position and the font animation. Children of the
 * root Box are drawn in order, so each later layer sits above the video surface.
 */
@Composable
internal fun VideoPlayerContent(
    title: String,
    subtitle: String,
    isLiked: Boolean,
    onLikeClick: () -> Unit,
    isFavourite: Boolean,
    onFavouriteClick: () -> Unit,
    posterUrl: String?,
    showPoster: Boolean,
    showControls: Boolean,
    isPlaying: Boolean,
    position: Long,           // в миллисекундах
    duration: Long,           // в миллисекундах
    isExpanded: Boolean,      // флаг для анимации размера шрифта таймкода
    onSeek: (Long) -> Unit,   // обратный вызов при перемотке
    onToggleControls: () -> Unit,
    onBack: () -> Unit,
    onSliderDragStart: () -> Unit,
    onSliderDragEnd: () -> Unit,
    onPlayPause: () -> Unit,
    onMoreClick: () -> Unit,
    onEpisodesClick: () -> Unit,
    onShareClick: () -> Unit,
    subtitles: List<Cue>,
    showSubtitles: Boolean,
    playerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {



    // Tapping empty space toggles the controls. Taps already consumed by the clickable buttons
    // drawn above do not reach this detector.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onToggleControls() }
                )

            }
    ) {
        // 1. Местоположение для видео
        playerContent()

        // 2. Плейсхолдер/постер при буферизации/загрузке
        if (showPoster) {
            // While showPoster is true, the cropped poster fully covers the video surface. Black
            // shows behind it until the image loads.
            AsyncImage(
                model = posterUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentScale = ContentScale.Crop
            )
        }

        // 3. Отображение субтитров
        if (showSubtitles) {
            // Every cue is aligned to the same bottom-center spot 128 dp up, so several active
            // cues overlap instead of stacking. Cues without text are skipped.
            subtitles.forEach { cue ->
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
                        )
                    )
                }
            }
        }

        // 5. Основные контролы — только если нужно
        if (showControls) {
            // Верхняя панель
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Левая часть
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back arrow only calls onBack; navigation is left to the caller.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_left),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(onClick = onBack)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp)
                    ) {
                        // Title and subtitle are each limited to one line and cut with an
                        // ellipsis, sharing the width left of the more icon.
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
                // Правая иконка
                Image(
                    painter = painterResource(id = R.drawable.ic_player_more),
                    contentDescription = "More",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onMoreClick() }
                )
            }

            // Кнопка воспроизведения/паузы (по центру)
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The icon only reflects isPlaying. The actual play or pause happens in the
                // caller's onPlayPause.
                Image(
                    painter = painterResource(
                        id = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clickable { onPlayPause() }
                )
            }

            // Кнопки "Эпизоды" и "Поделиться" (снизу справа)
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 96.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Besides episodes and share, this column also holds like and favourite. Their
                // icons swap based on the passed flags, and they have no label.
                PlayerButton(
                    iconResId = if (isLiked) R.drawable.ic_player_liked else R.drawable.ic_player_like,
                    text = null,
                    onClick = { onLikeClick() }
                )

                PlayerButton(
                    iconResId = if (isFavourite) R.drawable.ic_player_bookmarked else R.drawable.ic_player_bookmark,
                    text = null,
                    onClick = { onFavouriteClick() }
                )

                // Only the episodes and share buttons carry text labels, taken from string
                // resources.
                PlayerButton(
                    iconResId = R.drawable.ic_player_episodes,
                    text = stringResource(id = R.string.feed_episode_button_subtitle),
                    onClick = { onEpisodesClick() }
                )

                PlayerButton(
                    iconResId = R.drawable.ic_player_share,
                    text = stringResource(id = R.string.feed_share_button_subtitle),
                    onClick = { onShareClick() }
                )
            }

            // Прогресс/слайдер (снизу)
            var internalPosition by remember(position) { mutableStateOf(position.toFloat()) }
            // The local slider position above is reset whenever the caller passes a new position,
            // so a seek shows immediately until the next update arrives. The timecode font
            // animates between 12 sp and 16 sp as isExpanded flips.
            val fontSize by animateFloatAsState(
                targetValue = if (isExpanded) 16f else 12f,
                label = "FontSizeAnimation"
            )
            // Slider progress is the local position divided by duration. For example, 20 000 / 122
            // 000 is about 0.164. Seeking to 0.5 gives 61 000 ms, which is stored locally and then
            // passed to onSeek. With duration 0, progress is 0 and any seek yields position 0.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                // Таймкод
                val positionText =
                    if (duration > 0L) {
                        // A zero duration, before the media length is known, shows a fixed zero
                        // timecode instead of calling formatTime.
                        formatTime(internalPosition.toLong()) + " / " + formatTime(duration)
                    } else {
                        "00:00 / 00:00"
                    }
                Text(
                    text = positionText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = fontSize.sp
                )

                // Линейный слайдер, завязанный на позиция/длительность
                ProgressSlider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    progress = if (duration > 0L) internalPosition / duration else 0f,
                    onSeek = { newProgress ->
                        val newPosition = (newProgress * duration).roundToInt().toLong()
                        internalPosition = newPosition.toFloat()
                        onSeek(newPosition)
                    },
                    onSliderInteractionStart = onSliderDragStart,
                    onSliderInteractionEnd = onSliderDragEnd
                )
            }
        }
        else{
            // With the controls hidden, only an empty full-size box is added over the video.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
