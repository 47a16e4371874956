/*
 * Shows a black modal bottom sheet where the user picks an episode of a series from a paged grid.
 * EpisodesDialog owns the sheet state and wraps EpisodesDialogContent, and after a pick it hides
 * the sheet with animation before reporting dismissal. The content builds the list of episode
 * values and splits it into pages of 20. A scrollable tab row and a horizontal pager stay on the
 * same page through one shared selectedTabIndex state. Each page is drawn as a fixed 4 by 5 grid,
 * with empty slots filled so every page keeps the same shape.
 */
package com.ralvofen.moviefeed.ui.dialogs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.theme.brand600
import com.ralvofen.moviefeed.ui.theme.color1C1C1E
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray300
import com.ralvofen.moviefeed.ui.theme.gray600
import kotlinx.coroutines.launch

/**
 * Hosts the picker in a full-height sheet with no drag handle. A pick is reported first through
 * onEpisodeSelected, and onDismissRequest is called only once the hide animation has left the
 * sheet hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodesDialog(
    serialTitle: String,
    description: String,
    hasTrailer: Boolean,
    episodesCount: Int,
    currentIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, so hide() animates from
    // expanded to hidden with no half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Black,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null
    ) {
        EpisodesDialogContent(
            serialTitle = serialTitle,
            description = description,
            episodesCount = episodesCount,
            currentIndex = currentIndex,
            onEpisodeSelected = {
                onEpisodeSelected(it)
                coroutineScope.launch {
                    // hide() suspends until the closing animation ends, so the completion handler
                    // below runs only after it.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion runs whether hide() finished or was cancelled, so this
                    // check sends onDismissRequest only when the sheet really ended up hidden.
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
            },
            onCloseClicked = { onDismissRequest() },
            hasTrailer = hasTrailer
        )
    }
}

/**
 * Draws the title, the description, page tabs and the episode grid. currentIndex is a position in
 * the built episode list and chooses the first page and the highlighted cell. Clicks report the
 * shown episode value, with 0 standing for the trailer.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EpisodesDialogContent(
    serialTitle: String,
    description: String,
    episodesCount: Int,
    currentIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    onCloseClicked: () -> Unit,
    hasTrailer: Boolean
) {

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the navigation bar is set back to
    // black with light icons each time this content recomposes.
    SideEffect {
        systemUiController.setNavigationBarColor(
            color = Color.Black,
            darkIcons = false
        )
    }

    // Episode 0 stands for the trailer
    val episodes = remember(episodesCount, hasTrailer) {
        // episodesCount counts the trailer slot when there is one. For example, 10 with a trailer
        // gives [0, 1..9], and 10 without one gives [1..10], so the list always has episodesCount
        // items.
        if (hasTrailer) listOf(0) + List(episodesCount - 1) { it + 1 }
        else List(episodesCount) { it + 1 }
    }
    // Pages hold 20 items to match the 4 by 5 grid below, and the last page may be shorter.
    val pages = episodes.chunked(20)
    // Integer division picks the page holding the current item, e.g. currentIndex 45 opens page 2
    // (items 40–59).
    val initialPage = currentIndex / 20

    val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
    // The tab selection is kept apart from the pager state, and the two effects below copy each
    // into the other.
    var selectedTabIndex by remember { mutableStateOf(initialPage) }


    // A swipe changes currentPage, and the tab follows. The inequality guard stops the two effects
    // from triggering each other endlessly.
    LaunchedEffect(pagerState.currentPage) {
        if (selectedTabIndex != pagerState.currentPage) {
            selectedTabIndex = pagerState.currentPage
        }
    }

    // A tab click changes selectedTabIndex, and the pager jumps there with no animation, since
    // scrollToPage is used rather than animateScrollToPage.
    LaunchedEffect(selectedTabIndex) {
        if (pagerState.currentPage != selectedTabIndex) {
            pagerState.scrollToPage(selectedTabIndex)
        }
    }


    val tabTitles = remember(episodesCount, hasTrailer) {
        // This is ceiling division and equals pages.size, e.g. 45 items give (45+19)/20 = 3 tabs.
        val pageCount = (episodes.size + 19) / 20
        (0 until pageCount).map { page ->
            val start = page * 20
            // The end is clamped to the last item for a short final page. For 45 items without a
            // trailer, page 2 runs from index 40 to 44, labelled "41–45". Labels show episode
            // values, not positions.
            val end = minOf(start + 19, episodes.size - 1)
            "${episodes[start]}–${episodes[end]}"
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color1C1C1E)
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = serialTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )

            // The close icon calls onCloseClicked, which in EpisodesDialog dismisses at once
            // without the hide animation. The padding comes after clickable, so the whole 24dp box
            // stays tappable.
            Image(
                painter = painterResource(id = R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onCloseClicked() }
                    .padding(4.dp)
            )
        }

        Text(
            text = description,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = gray300,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(top = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )


        Spacer(modifier = Modifier.height(16.dp))

        // The indicator and divider are empty, so the chosen tab is marked only by its text color
        // below.
        ScrollableTabRow(
            containerColor = color1C1C1E,

            selectedTabIndex = selectedTabIndex,
            edgePadding = 0.dp,
            indicator = {},
            divider = {}
        ) {
            tabTitles.forEachIndexed { index, title ->
                val interactionSource = remember { MutableInteractionSource() }
                // With indication set to null there is no ripple. A click only sets
                // selectedTabIndex, and the effect above then moves the pager.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            selectedTabIndex = index
                        }
                        .background(Color.Transparent)
                        .padding(horizontal = 12.dp, vertical = 6.dp),

                    ) {
                    Text(
                        text = title,
                        color = if (selectedTabIndex == index) gray000 else gray300,
                        fontSize = 16.sp
                    )
                }
            }
        }


        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            pageSpacing = 16.dp
        ) { page ->
            val pageEpisodes = pages[page]

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The 4 rows by 5 columns give 20 cells, the same as the page size, so each page
                // fills at most one grid.
                for (row in 0 until 4) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (col in 0 until 5) {
                            // Cells beyond the end of a short final page get null and become blank
                            // placeholders.
                            val episode = pageEpisodes.getOrNull(row * 5 + col)

                            // The highlight works like this. With a trailer, the position equals
                            // the episode value, so the cell equal to currentIndex is highlighted,
                            // with 0 meaning the trailer. Without a trailer, episode k sits at
                            // position k-1, so currentIndex 4 highlights episode 5.
                            val cellModifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .background(
                                    if ((hasTrailer && episode == 0 && currentIndex == 0) || (!hasTrailer && episode == (currentIndex + 1)) || (hasTrailer && episode != 0 && episode == currentIndex)) brand600
                                    else gray600,
                                    shape = MaterialTheme.shapes.small
                                )
                                .clickable(enabled = episode != null) {
                                    // The callback gets the shown value (0 for the trailer), not
                                    // the list position that currentIndex holds.
                                    if (episode != null) {
                                        onEpisodeSelected(episode)
                                    }
                                }
                                .padding(horizontal = 12.dp, vertical = 8.dp)

                            if (episode != null) {
                                Box(
                                    modifier = cellModifier,
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Value 0 can only come from the trailer slot, so it shows an
                                    // icon instead of a number.
                                    if (episode == 0) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_dialog_trailer),
                                            contentDescription = null,
                                            modifier = Modifier.size(20.dp)
                                        )
                                    } else {
                                        Text(
                                            text = episode.toString(),
                                            color = gray000,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                }
                            } else {
                                // The placeholder takes the same weight and square ratio as a real
                                // cell, so the columns on a short last page stay lined up.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .background(Color.Transparent)
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * With 10 slots including a trailer, the preview shows one tab "0–9", the trailer cell highlighted
 * and the last two grid rows blank.
 */
@Preview
@Composable
fun EpisodesDialogContentPreview() {
    EpisodesDialogContent("Serial Title", "Serial Description", 10, 0, {}, {}, true)
}
