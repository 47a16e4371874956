/*
 * Shows one collection as a paginated three-column grid of posters with titles, driven by the
 * contentState flow of CollectionContentViewModel. The screen collects that state and draws the
 * grid only while it is a PaginationUiState.Data. It hands loadNextContent to the grid as its
 * next-page callback, gated by the canLoadMore and isLoading flags. Tapping an item forwards its
 * id and title to openEpisode, with an analytics source chosen by isCarousel, while system back
 * and the header both pop the nav back stack. Two previews draw static layouts without a view
 * model.
 */
package com.ralvofen.kinolenta.ui.screens.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.DebouncedBackHandler
import com.ralvofen.kinolenta.ui.DebouncedClickableWithLifecycle
import com.ralvofen.kinolenta.ui.components.BackHeader
import com.ralvofen.kinolenta.ui.components.PaginationLazyVerticalGrid
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray300
import com.ralvofen.kinolenta.ui.theme.iconWhite
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState

@Composable
fun CollectionContentScreen(
    title: String,
    navController: NavController,
    isCarousel: Boolean,
    openEpisode: (Int, String, StartWatchEvent.Source) -> Unit,
    model: CollectionContentViewModel = hiltViewModel()
) {

    // System back pops the back stack through DebouncedBackHandler, the same end action as the
    // header's back button.
    DebouncedBackHandler {
        navController.popBackStack()
    }

    // collectAsState makes the screen recompose on each new state, and any state other than Data
    // leaves only the header on screen.
    val state = model.contentState.collectAsState()

    setSystemUiColor(rememberSystemUiController())
    Column(
        modifier = Modifier
            .background(color = gray1000)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // BackHeader's onBackClick calls `it`, the function handed in by
        // DebouncedClickableWithLifecycle, rather than calling popBackStack itself.
        DebouncedClickableWithLifecycle(
            navController = navController,
            onClick = {
                navController.popBackStack()
            }
        ) {
            BackHeader(
                title = title,
                onBackClick = {
                    it()
                },
            )
        }

        // The safe cast turns loading, error or any other state into null, so the whole grid is
        // skipped until a Data state arrives.
        val data = state.value as? PaginationUiState.Data<ContentData>
        if (data != null) {
            // canLoadNextPage reads the Data captured in this composition and allows a request
            // only when canLoadMore is true and isLoading is false; for example, canLoadMore=true
            // with isLoading=true blocks a second request while a page is in flight.
            PaginationLazyVerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                columns = 3,
                canLoadNextPage = {
                    data.canLoadMore && !data.isLoading
                },
                loadNextPage = {
                    model.loadNextContent()
                }
            ) {
                // This shadows the outer `data` with the item list read from the current state
                // value, and the hard cast follows the outer branch having matched Data.
                val data =
                    (state.value as PaginationUiState.Data<ContentData>).data
                // Each ContentData becomes one grid cell, in list order.
                items(data) { item ->
                    ContentItem(data = item) { id, name ->
                        openEpisode(
                            id,
                            name,
                            if (isCarousel) {
                                // isCarousel only picks the source reported with the watch event,
                                // while the id and title pass through unchanged.
                                StartWatchEvent.Source.CAROUSEL_DETAILS
                            } else {
                                StartWatchEvent.Source.COLLECTION_DETAILS
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the screen's layout with fixed inputs: a title, six gray 100×136 dp boxes sized like
 * posters, and a next-page callback that does nothing.
 */
@Preview
@Composable
private fun CollectionContentScreenPreview() {
    Column(
        modifier = Modifier
            .background(color = gray1000)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackHeader(title = "Новинки", onBackClick = {})

        PaginationLazyVerticalGrid(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                top = 8.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            columns = 3,
            canLoadNextPage = { true },
            loadNextPage = {}
        ) {
            items(6) {
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .height(136.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(gray300)
                )
            }
        }
    }
}

/**
 * Each cell is at most 100 dp wide, and a tap anywhere in the column reports the item's id and
 * title.
 */
@Composable
internal fun ContentItem(
    data: ContentData,
    onClick: (Int, String) -> Unit,
) {
    Column(
        modifier = Modifier
            .widthIn(max = 100.dp)
            .background(color = gray1000)
            .clickable {
                onClick(data.id, data.title)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads data.poster asynchronously and crops it into a fixed 100×136 dp box with 10
        // dp corners, so posters of any aspect ratio line up in the grid.
        Image(
            painter = rememberAsyncImagePainter(data.poster),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp, 136.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )

        // The title stays on one line, cut with an ellipsis, with 27 dp above and below it.
        Text(
            modifier = Modifier
                .padding(
                    top = 27.dp,
                    bottom = 27.dp
                )
                .align(Alignment.CenterHorizontally),
            text = data.title,
            color = iconWhite,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
private fun ContentItemPreview() {
    // Builds ContentData positionally, so the argument order must match its constructor;
    // ContentItem displays only the id, title and poster.
    ContentItem(
        data = ContentData(
            1,
            "Название сериала",
            "Описание сериала. Здесь может быть краткий синопсис или слоган.",
            "2024",
            "nazvanie-seriala",
            "https://via.placeholder.com/300x450.png?text=Poster",
            10,
            101,
            10,
            listOf("Драма", "Фантастика"),
            false,
            523,
            true,
            10,
            0
        ),
        onClick = { _, _ ->

        }
    )
}
