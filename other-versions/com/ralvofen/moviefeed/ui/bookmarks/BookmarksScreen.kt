/*
 * Renders a two-tab bookmarks screen: the first tab lists favourite titles, the second lists
 * viewing history, and each is a paged list fed by its own view-model state. The screen collects
 * both states, sets the system bar colours and passes the selected tab index to a when-branch that
 * picks the tab body. A tab body draws its list only for the Data state and asks the view model
 * for the next page through its own load callback. Every row shows a poster, some text and a
 * bookmark icon whose tap is sent back to the view model's changeFavourite.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.components.BrandTabRow
import com.ralvofen.moviefeed.ui.components.PaginationLazyColumn
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray200
import com.ralvofen.moviefeed.ui.theme.gray700
import com.ralvofen.moviefeed.utils.pagination.PaginationUiState

/**
 * Screen entry point; the view model comes from Hilt by default, and a caller can pass its own
 * instance instead.
 */
@Composable
fun BookmarksScreen(
    model: BookmarksViewModel = hiltViewModel()
) {
    // Both states are collected here, even though only one tab is visible at a time, so a tab
    // shows the latest value as soon as it is selected; collectAsState with no initial value only
    // compiles against a StateFlow.
    val favouritesUi by model.favouritesState.collectAsState()
    val historyUi by model.historyState.collectAsState()
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful recomposition, so the bar colours are set again each
    // time the screen recomposes, for example after a new page arrives.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = gray700,
        )

        systemUiController.setNavigationBarColor(
            color = Color.Black
        )
    }

    // The labels mean Favourites and History, and their order fixes the indices 0 and 1 that the
    // when-branch below matches on.
    BrandTabRow(
        items = listOf(
            "Избранное",
            "История"
        )
    ) {
        // Only indices 0 and 1 have content; any other index draws nothing.
        when (it) {
            0 -> {
                // Both tabs route bookmark taps to the same changeFavourite method, but each tab
                // pages through its own loader.
                FavouriteTabContent(
                    uiState = favouritesUi,
                    onFavouriteClicked = model::changeFavourite,
                    loadNextPage = model::loadNextFavourites
                )
            }

            1 -> {
                HistoryTabContent(
                    uiState = historyUi,
                    onFavouriteClicked = model::changeFavourite,
                    loadNextPage = model::loadNextHistory
                )
            }
        }
    }
}

/**
 * Design-time preview with static data and no view model, so callbacks are empty lambdas.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewBookmarksScreen() {
    // Three hand-built items, all with isFavorite true, so every row in the preview shows the
    // filled bookmark icon.
    val previewData = PaginationUiState.Data(
        listOf(
            ContentData(
                id = 1,
                title = "Мы зачаровали своего босса",
                description = "Две подруги проводят древний ритуал, чтобы влюбить в себя босса, но всё идёт не так...",
                year = "2025",
                slug = "charmed",
                poster = "https://static.example/posters/2d051e2204ed4234da958a9b3542f59ad9910da8.webp",
                countEpisodes = 19,
                episodesNumber = 326,
                lastEpisodeNumber = 9,
                categories = emptyList(),
                isVisible = true,
                startAge = 11,
                isFavorite = true,
                trailerViewsCount = 10,
                description16 = 12
            ),
            ContentData(
                id = 2,
                title = "Я влюбилась в официанта",
                description = "Успешная бизнес-леди после страстной ночи с официантом пытается забыть его...",
                year = "2025",
                slug = "vlubilas_v_officianta",
                poster = "https://static.example/posters/d005f68f0b1b3be1dc106000f7e51922deebf2db.webp",
                countEpisodes = 22,
                episodesNumber = 306,
                lastEpisodeNumber = 11,
                categories = emptyList(),
                isVisible = true,
                startAge = 8,
                isFavorite = true,
                trailerViewsCount = 12,
                description16 = 15
            ),
            ContentData(
                id = 3,
                title = "Я думаю, моя жена хочет меня убить. 1 сезон",
                description = "Драма, которая заставит вас переживать за каждого героя.",
                year = "2025",
                slug = "i_think_my_wife_wants_to_kill_me_p1",
                poster = "https://static.example/posters/ddb0fe6a27edb21b428a8e4ec2a57ba492ebcc3c.webp",
                countEpisodes = 61,
                episodesNumber = 1114,
                lastEpisodeNumber = 8,
                categories = emptyList(),
                isVisible = true,
                startAge = 7,
                isFavorite = true,
                trailerViewsCount = 9,
                description16 = 55,
            ),
        ), false, false
    )

    // Only the first tab is given content in the preview; selecting the second shows an empty
    // body.
    BrandTabRow(
        items = listOf(
            "Избранное",
            "История"
        )
    ) {
        when (it) {
            0 -> {
                FavouriteTabContent(
                    uiState = previewData,
                    onFavouriteClicked = {},
                    loadNextPage = {}
                )
            }

            1 -> {

            }
        }
    }
}

/**
 * Draws the history tab as a paged column of HistoryItem rows.
 */
@Composable
fun HistoryTabContent(
    uiState: PaginationUiState<ContentData>,
    onFavouriteClicked: (ContentData) -> Unit,
    loadNextPage: () -> Unit
) {
    // Only the Data state produces a list; every other state leaves the tab blank.
    when (uiState) {
        is PaginationUiState.Data -> {
            // The canLoadNext lambda is true only while canLoadMore is set and isLoading is not;
            // for example canLoadMore = true with isLoading = true gives false, so no further page
            // is offered while one is already loading.
            PaginationLazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                canLoadNext = { uiState.canLoadMore && !uiState.isLoading },
                loadNextPage = loadNextPage,
            ) {
                // An empty list adds no rows, leaving just the 16 dp content padding.
                if (uiState.data.isNotEmpty()) {
                    items(uiState.data.size) { index ->
                        HistoryItem(
                            data = uiState.data[index],
                            onFavouriteClicked = onFavouriteClicked
                        )
                    }
                }
            }
        }

        else -> {

        }
    }
}

/**
 * Same structure as HistoryTabContent; the only difference is that each row is drawn with
 * FavouriteItem.
 */
@Composable
fun FavouriteTabContent(
    uiState: PaginationUiState<ContentData>,
    onFavouriteClicked: (ContentData) -> Unit,
    loadNextPage: () -> Unit,
) {
    when (uiState) {
        is PaginationUiState.Data -> {
            // Uses the same load gate as the history tab: more pages must remain and no load may
            // be in progress.
            PaginationLazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                canLoadNext = { uiState.canLoadMore && !uiState.isLoading },
                loadNextPage = loadNextPage,
            ) {
                // Rows are requested by position, so each index reads the current data list at
                // that point.
                if (uiState.data.isNotEmpty()) {
                    items(uiState.data.size) { index ->
                        FavouriteItem(
                            data = uiState.data[index],
                            onFavouriteClicked = onFavouriteClicked
                        )
                    }
                }
            }
        }

        else -> {

        }
    }
}

/**
 * Preview of one history row using sample data.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewHistoryItem() {
    HistoryItem(
        data = ContentData(
            id = 2,
            title = "Я влюбилась в официанта",
            description = "Успешная бизнес-леди после страстной ночи с официантом пытается забыть его...",
            year = "2025",
            slug = "vlubilas_v_officianta",
            poster = "https://static.example/posters/d005f68f0b1b3be1dc106000f7e51922deebf2db.webp",
            countEpisodes = 22,
            episodesNumber = 306,
            lastEpisodeNumber = 11,
            categories = emptyList(),
            isVisible = true,
            startAge = 8,
            isFavorite = true,
            trailerViewsCount = 12,
            description16 = 15
        ),
        onFavouriteClicked = {}
    )
}

/**
 * Draws one history row: poster on the left, title plus watched progress in the middle, and a
 * bookmark toggle on the right.
 */
@Composable
internal fun HistoryItem(
    data: ContentData,
    onFavouriteClicked: (ContentData) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        // Three constraint references link the poster, the text column and the icon to each other.
        val (poster, info, favourite) = createRefs()

        // Coil shows the placeholder while loading, the error drawable on failure and the fallback
        // when the model is null; all three use the same drawable here, and Crop fills the 62.5 by
        // 100 dp box, a 5:8 ratio.
        AsyncImage(
            modifier = Modifier
                .size(width = 62.5.dp, height = 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(ref = poster) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            model = data.poster,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_profile_telegram),
            error = painterResource(R.drawable.ic_profile_telegram),
            fallback = painterResource(R.drawable.ic_profile_telegram),
            contentScale = ContentScale.Crop,
        )

        // The column stretches between the poster's end and the icon's start; for example, a 360
        // dp screen less 16 dp padding on each side leaves a 328 dp row, minus 62.5 dp poster and
        // 44 dp icon gives 221.5 dp, and the 9 dp start padding leaves 212.5 dp for the text.
        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(ref = info) {
                    top.linkTo(poster.top)
                    start.linkTo(poster.end)
                    end.linkTo(favourite.start)
                    width = Dimension.fillToConstraints
                },
        ) {
            // One line only, so a long title is cut at the width worked out above.
            Text(
                text = data.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )

            // Fixed label meaning roughly "Watched:", shown above the progress figure.
            Text(
                text = "Посмотрели:",
                color = gray000,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )

            // Shows progress as lastEpisodeNumber over countEpisodes; the sample item with 11 and
            // 22 shows 11/22.
            Text(
                text = "${data.lastEpisodeNumber}/${data.countEpisodes}",
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3,
            )
        }

        // A 44 dp icon pinned to the top end of the row; isFavorite chooses the filled or unfilled
        // bookmark drawable, so the icon follows whatever value the next state brings after a tap.
        Image(
            modifier = Modifier
                .size(44.dp)
                .constrainAs(ref = favourite) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // The whole item is passed up, so the receiver can read both its id and its
                    // current isFavorite value.
                    onFavouriteClicked(data)
                },
            painter = painterResource(
                if (data.isFavorite) {
                    R.drawable.ic_bookmark_filled
                } else {
                    R.drawable.ic_bookmark_unfilled
                }
            ),
            contentDescription = null,
        )
    }
}

/**
 * Same layout as HistoryItem, except that the middle column shows the title and description
 * instead of the watched label and progress.
 */
@Composable
internal fun FavouriteItem(
    data: ContentData,
    onFavouriteClicked: (ContentData) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        val (poster, info, favourite) = createRefs()

        AsyncImage(
            modifier = Modifier
                .size(width = 62.5.dp, height = 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(ref = poster) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            model = data.poster,
            contentDescription = null,
            placeholder = painterResource(R.drawable.ic_profile_telegram),
            error = painterResource(R.drawable.ic_profile_telegram),
            fallback = painterResource(R.drawable.ic_profile_telegram),
            contentScale = ContentScale.Crop,
        )

        // Stretches between poster and icon exactly as in HistoryItem, so the same width
        // calculation applies.
        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(ref = info) {
                    top.linkTo(poster.top)
                    start.linkTo(poster.end)
                    end.linkTo(favourite.start)
                    width = Dimension.fillToConstraints
                },
        ) {
            Text(
                text = data.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )

            // The description may wrap to three lines before being cut, while the title above
            // stays on one.
            Text(
                text = data.description,
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3,
            )
        }

        // Same bookmark toggle as in HistoryItem, with the drawable chosen by isFavorite.
        Image(
            modifier = Modifier
                .size(44.dp)
                .constrainAs(ref = favourite) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // Sends the full item back, which the screen forwards to changeFavourite.
                    onFavouriteClicked(data)
                },
            painter = painterResource(
                if (data.isFavorite) {
                    R.drawable.ic_bookmark_filled
                } else {
                    R.drawable.ic_bookmark_unfilled
                }
            ),
            contentDescription = null,
        )
    }
}
