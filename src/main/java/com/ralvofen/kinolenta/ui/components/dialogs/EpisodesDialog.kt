/*
 * Shows a bottom sheet where the user picks a serial's trailer or one of its episodes from a grid
 * split into pages. EpisodesDialog hosts the sheet. When an episode is picked, it reports the
 * pick, then hides the sheet, then dismisses. EpisodesDialogContent builds the item list and cuts
 * it into pages of 20. It keeps a row of range tabs and a horizontal pager on the same page
 * whichever one the user moves. currentIndex is a position in the item list, while the selection
 * callback receives the number shown on the tapped cell. Episodes at or past
 * availableEpisodesCount positions get a lock badge but can still be tapped.
 */
package com.ralvofen.kinolenta.ui.components.dialogs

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
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.PreviewColors
import com.ralvofen.kinolenta.ui.theme.LocalAppColors
import com.ralvofen.kinolenta.ui.theme.brand600
import com.ralvofen.kinolenta.ui.theme.color1C1C1E
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray300
import com.ralvofen.kinolenta.ui.theme.gray600

import kotlinx.coroutines.launch

/**
 * Opens the sheet straight at full height. Tapping the close icon dismisses at once. Picking an
 * episode reports it first, then animates the sheet away, and only then asks the caller to
 * dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodesDialog(
    serialTitle: String,
    description: String,
    hasTrailer: Boolean,
    episodesCount: Int,
    availableEpisodesCount: Int,
    currentIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded removes the half-open state, so the sheet is either fully shown or
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Black,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
        EpisodesDialogContent(
            serialTitle = serialTitle,
            description = description,
            episodesCount = episodesCount,
            availableEpisodesCount = availableEpisodesCount,
            currentIndex = currentIndex,
            onEpisodeSelected = { index ->
                onEpisodeSelected(index)
                scope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        // invokeOnCompletion runs whether hide finished or was cancelled. The
                        // visibility check means onDismissRequest fires only when the sheet really
                        // ended up hidden, so an interrupted hide leaves the dialog open.
                        if (!sheetState.isVisible) onDismissRequest()
                    }
            },
            onCloseClicked = { onDismissRequest() },
            hasTrailer = hasTrailer,
        )
    }
}

/**
 * Lays out, from top to bottom: a title row with a close icon, a description of up to three lines,
 * the page tabs, and a pager of 4×5 episode grids.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun EpisodesDialogContent(
    serialTitle: String,
    description: String,
    episodesCount: Int, 
    availableEpisodesCount: Int,
    currentIndex: Int,
    onEpisodeSelected: (Int) -> Unit,
    onCloseClicked: () -> Unit,
    hasTrailer: Boolean,
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the black navigation bar with light
    // icons is reapplied each time this content recomposes.
    SideEffect {
        systemUiController.setNavigationBarColor(Color.Black, darkIcons = false)
    }

    // With a trailer, 0 stands for the trailer and episodes start at 1
    val episodeList = remember(episodesCount, hasTrailer) {
        // With a trailer and episodesCount 5 this gives [0, 1, 2, 3, 4]. Without a trailer it
        // gives [1, 2, 3, 4, 5]. In both cases the list holds episodesCount items, and a list
        // position matches what currentIndex counts.
        if (hasTrailer) listOf(0) + List(episodesCount - 1) { it + 1 }
        else List(episodesCount) { it + 1 }
    }
    // Each chunk of 20 items becomes one pager page, and only the last chunk can be shorter. For
    // example, 45 items become pages of 20, 20 and 5.
    val pageList = episodeList.chunked(20)

    // Because pages hold 20 positions each, integer division finds the page holding the current
    // item. For example, currentIndex 25 opens on page 1.
    val initialPage = currentIndex / 20
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageList.size })
    // The tab row keeps its own selection state, separate from the pager. It starts on the same
    // page as the pager.
    var selectedTabIndex by remember { mutableStateOf(initialPage) }

    // A swipe in the pager moves the tab selection to the new page. The inequality guard stops the
    // two effects from triggering each other in a loop.
    LaunchedEffect(pagerState.currentPage) {
        if (selectedTabIndex != pagerState.currentPage) selectedTabIndex = pagerState.currentPage
    }
    // A tab tap moves the pager with scrollToPage, which jumps to the page without an animation.
    LaunchedEffect(selectedTabIndex) {
        if (pagerState.currentPage != selectedTabIndex) pagerState.scrollToPage(selectedTabIndex)
    }

    // The vertical scroll lets the whole sheet body scroll when the title, description, tabs and
    // grid are taller than the available height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color1C1C1E)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = serialTitle,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            // clickable comes before padding, so the full 24dp square responds to taps while the
            // icon is drawn 4dp inside it.
            Image(
                painter = painterResource(R.drawable.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onCloseClicked() }
                    .padding(4.dp),
                alignment = Alignment.Center,
            )
        }
        Text(
            modifier = Modifier
                .padding(top = 16.dp),
            text = description,
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
            color = gray300,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(16.dp))

        // Labels show the first and last values of each 20-item chunk, so there is one tab per
        // pager page. With a trailer and 45 episodes the labels are "0–19", "20–39" and "40–44".
        // Without a trailer they are "1–20", "21–40" and "41–45".
        val tabs = remember(episodesCount, hasTrailer) { 
            val list = episodeList
            val numTabs = (list.size + 19) / 20
            List(numTabs) { index ->
                val start = list[index * 20]
                val end = list[minOf((index + 1) * 20 - 1, list.size - 1)]
                "$start–$end"
            }
        }
        
        // Indicator and divider are empty, so the only sign of the selected tab is its brighter
        // text color.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex, 
            containerColor = color1C1C1E, 
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
        ) {
            tabs.forEachIndexed { index, title ->
                val interactionSource = remember { MutableInteractionSource() }
                // indication is null, so tapping a tab shows no ripple. Only the text color
                // changes.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { selectedTabIndex = index },
                        )
                        .background(Color.Transparent)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = title,
                        fontSize = 16.sp,
                        color = if (selectedTabIndex == index) gray000 else gray300,
                    )
                }
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            pageSpacing = 16.dp,
        ) { pageIndex ->
            val page = pageList[pageIndex]
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // 4 rows × 5 columns gives 20 cells, the same as the chunk size, so a full page
                // fills the grid exactly.
                val rows = 4
                val columns = 5
                repeat(rows) { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        repeat(columns) { column ->
                            val episode = page.getOrNull(row * columns + column)
                            // Positions past the end of a short last page get an empty box with
                            // the same weight and aspect ratio. This keeps the real cells in that
                            // row the same width as on full pages.
                            if (episode == null) {
                                Box(modifier = Modifier
                                    .weight(1f) 
                                    .aspectRatio(1f)
                                    .background(Color.Transparent)
                                    .padding(horizontal = 12.dp, vertical = 8.dp))
                                // This labeled return only leaves the lambda for the current
                                // column. The loop then goes on to the next cell.
                                return@repeat
                            }
                            // && binds tighter than ||, so this is three alternatives. With a
                            // trailer, the trailer cell is current when currentIndex is 0, and any
                            // other cell is current when its value equals currentIndex. Without a
                            // trailer, the current cell is the one whose value is currentIndex +
                            // 1. For example, currentIndex 3 highlights cell 4 in that case.
                            val isCurrent =
                                hasTrailer && episode == 0 && currentIndex == 0 ||
                                    !hasTrailer && episode == currentIndex + 1 ||
                                    hasTrailer && episode != 0 && episode == currentIndex

                            // Every non-empty cell, locked or not, passes its displayed value to
                            // onEpisodeSelected. That value is the list position with a trailer,
                            // and the position plus one without.
                            Box(
                                modifier = Modifier
                                    .weight(1f) 
                                    .aspectRatio(1f)
                                    .background(
                                        if (isCurrent) brand600 else gray600,
                                        RoundedCornerShape(8.dp),
                                    ).clickable(enabled = true) { onEpisodeSelected(episode) },
                                contentAlignment = Alignment.Center,
                            ) {
                                // Value 0 only occurs when there is a trailer, so this cell shows
                                // the trailer icon instead of a number.
                                if (episode == 0) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_dialog_trailer),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp),
                                    )
                                } else {
                                    // Both conditions lock a cell whose list position is at or
                                    // past availableEpisodesCount. For example, with
                                    // availableEpisodesCount 5 and no trailer, episodes 1–5 are
                                    // open and 6 onward are locked. With a trailer, the trailer
                                    // and episodes 1–4 are open and episode 5 onward is locked.
                                    if (hasTrailer && episode >= availableEpisodesCount ||
                                            !hasTrailer && episode > availableEpisodesCount) {
                                        // The badge fills the top-right 40% × 30% of the cell. Its
                                        // rounded corners follow the cell's outer corner and the
                                        // opposite inner corner.
                                        Box(
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .fillMaxWidth(0.4f)
                                                .fillMaxHeight(0.3f)
                                                .background(brand600, RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)),
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_dialog_lock),
                                                contentDescription = null,
                                                modifier = Modifier.align(Alignment.Center),
                                            )
                                        }
                                    }
                                    // The number is drawn for locked and unlocked episodes alike.
                                    // The lock badge sits on top of the cell's corner.
                                    Text(
                                        text = episode.toString(),
                                        fontSize = 16.sp,
                                        color = gray000,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun EpisodesDialogContentPreview() {
    CompositionLocalProvider(LocalAppColors provides PreviewColors) {
    }
}
