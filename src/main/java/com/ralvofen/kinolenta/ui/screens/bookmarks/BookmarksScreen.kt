/*
 * Renders a bookmarks screen with two tabs, favourites and history, each showing a paginated list
 * of ContentData rows. BookmarksScreen collects two state flows from the Hilt view model and hands
 * their values, plus the view model's callbacks, to BookmarksScreenContent, which holds no state
 * of its own, so previews can drive it with fixed data. The tab row picks which list to show by
 * page index. Each list draws only when its state is Data and asks for more rows through
 * PaginationLazyColumn. Bookmark taps in either tab go to the same changeFavourite callback.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.components.BrandTabRow
import com.ralvofen.kinolenta.ui.components.PaginationLazyColumn
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.utils.WithPreviewColors
import com.ralvofen.kinolenta.ui.utils.isInPreview
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState

@Composable
fun BookmarksScreen(
    model: BookmarksViewModel = hiltViewModel()
) {
    // collectAsState turns each flow into Compose state, so every new emission recomposes the
    // screen with the fresh list and flags.
    val favouritesState by model.favouritesState.collectAsState()
    val historyState by model.historyState.collectAsState()

    // Called directly in the composable body rather than inside an effect, so it runs again on
    // every recomposition of this screen.
    setSystemUiColor(rememberSystemUiController())

    // Arguments are positional, so their order must match the parameters: favourites state,
    // history state, the toggle, then the next-page loaders for favourites and then history.
    // Swapping the two loaders would make each tab fetch the other tab's pages.
    BookmarksScreenContent(
        favouritesState,
        historyState,
        model::changeFavourite,
        model::loadNextFavourites,
        model::loadNextHistory,
    )
}

@Composable
internal fun BookmarksScreenContent(
    favouritesState: PaginationUiState<ContentData>,
    historyState: PaginationUiState<ContentData>,
    changeFavourite: (ContentData) -> Unit,
    loadNextFavourites: () -> Unit,
    loadNextHistory: () -> Unit
) {
    // The titles are listed in the same order as the page indices handled below. Index 0 is
    // favourites and index 1 is history. Any other index falls through the when and renders
    // nothing.
    BrandTabRow(
        tabs = listOf(
            stringResource(id = R.string.bookmarks_favourites_title),
            stringResource(id = R.string.bookmarks_history_title)
        ),
    ) { page ->
        when (page) {
            0 -> FavouriteTabContent(
                state = favouritesState,
                changeFavourite = changeFavourite,
                loadNextFavourites = loadNextFavourites
            )

            // History rows reuse changeFavourite, so toggling a bookmark here goes through the
            // same view model call as on the favourites tab.
            1 -> HistoryTabContent(
                uiState = historyState,
                onFavouriteClicked = changeFavourite,
                loadNextPage = loadNextHistory
            )
        }
    }
}

@Preview
@Composable
private fun BookmarksScreenContent_Data_Preview() {
    // Both tabs receive the same sample list, so the preview shows identical rows whichever tab is
    // selected.
    WithPreviewColors {
        BookmarksScreenContent(
            getPreviewPaginationUiState(),
            getPreviewPaginationUiState(),
            {}, {}, {}
        )
    }
}

/**
 * Lays out one favourites row. A fixed 62.5 by 100 dp poster sits at the top start and a 44 dp
 * bookmark icon at the top end. The title and description column fills the space between them.
 */
@Composable
internal fun FavouriteItem(
    data: ContentData,
    onFavouriteClicked: (ContentData) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        // Each reference is bound exactly once below; the info column is constrained against the
        // other two.
        val (poster, info, bookmark) = createRefs()

        // In preview a bundled drawable replaces the poster, so the preview renders without
        // loading data.poster. Both branches share the same size, clip and constraints, so the
        // layout is identical either way.
        if (isInPreview()) {
            Image(
                painter = painterResource(R.drawable.ic_profile_telegram),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(poster) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        } else {
            AsyncImage(
                model = data.poster,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(poster) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }


        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(info) {
                    top.linkTo(poster.top)
                    start.linkTo(poster.end)
                    end.linkTo(bookmark.start)
                    // fillToConstraints sizes the column to the gap between the poster's end and
                    // the icon's start. Long text is therefore cut off before it reaches the
                    // bookmark icon instead of running under it.
                    width = Dimension.fillToConstraints
                },
        ) {
            // The title is held to one line and the description to three, so row height stays
            // close to the poster's 100 dp.
            Text(
                text = data.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )

            Text(
                text = data.description,
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3,
            )
        }

        // The icon reflects data.isFavorite at the time of composition. A tap only sends the whole
        // item to the callback; the icon changes only when a new state arrives carrying the
        // updated flag.
        Image(
            painter = painterResource(id = if (data.isFavorite) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_unfilled),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .constrainAs(bookmark) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable { onFavouriteClicked(data) }
        )
    }
}

@Composable
internal fun FavouriteTabContent(
    state: PaginationUiState<ContentData>,
    changeFavourite: (ContentData) -> Unit,
    loadNextFavourites: () -> Unit
) {
    // Only the Data state draws anything. Every other PaginationUiState leaves this tab blank.
    if (state is PaginationUiState.Data) {
        // The gate rejects loading while a request is in flight. For example, canLoadMore true
        // with isLoading true gives false, so scrolling to the end does not fire a second request.
        // It reads the state captured in this composition, and each new state recomposes with a
        // fresh lambda.
        PaginationLazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            canLoadNextPage = { state.canLoadMore && !state.isLoading },
            loadNextPage = loadNextFavourites
        ) {
            // An empty list still produces the column, with just its padding and no rows.
            if (state.data.isNotEmpty()) {
                items(state.data) { item ->
                    FavouriteItem(
                        data = item,
                        onFavouriteClicked = changeFavourite
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun FavouriteTab_Content_Preview() {
    WithPreviewColors {
        FavouriteTabContent(
            state = getPreviewPaginationUiState(),
            changeFavourite = { },
            loadNextFavourites = { }
        )
    }
}

/**
 * Uses the same poster, text column and bookmark layout as FavouriteItem. The title may take up to
 * three lines, and the second line shows episode progress instead of the description.
 */
@Composable
internal fun HistoryItem(
    data: ContentData,
    onFavouriteClicked: (ContentData) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        val (poster, info, bookmark) = createRefs()

        if (isInPreview()) {
            Image(
                painter = painterResource(R.drawable.ic_profile_telegram),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(poster) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        } else {
            AsyncImage(
                model = data.poster,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(poster) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(info) {
                    top.linkTo(poster.top)
                    start.linkTo(poster.end)
                    end.linkTo(bookmark.start)
                    width = Dimension.fillToConstraints
                },
        ) {
            Text(
                text = data.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3,
            )

            // Shows the last episode number over the episode count. For example, lastEpisodeNumber
            // 3 and countEpisodes 10 give "3/10".
            Text(
                text = "${data.lastEpisodeNumber}/${data.countEpisodes}",
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }

        Image(
            painter = painterResource(id = if (data.isFavorite) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_unfilled),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .constrainAs(bookmark) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .clickable { onFavouriteClicked(data) }
        )
    }
}

@Composable
fun HistoryTabContent(
    uiState: PaginationUiState<ContentData>,
    onFavouriteClicked: (ContentData) -> Unit,
    loadNextPage: () -> Unit
) {
    // Same gating as the favourites tab: nothing is drawn unless the state is Data.
    if (uiState is PaginationUiState.Data) {
        // loadNextPage is passed straight through, so the history loader runs under the same
        // canLoadMore-and-not-loading check as favourites.
        PaginationLazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            canLoadNextPage = { uiState.canLoadMore && !uiState.isLoading },
            loadNextPage = loadNextPage
        ) {
            if (uiState.data.isNotEmpty()) {
                items(uiState.data) { item ->
                    HistoryItem(
                        data = item,
                        onFavouriteClicked = onFavouriteClicked
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun HistoryTab_Content_Preview() {
    WithPreviewColors {
        HistoryTabContent(
            uiState = getPreviewPaginationUiState(),
            onFavouriteClicked = {},
            loadNextPage = {}
        )
    }
}

/**
 * Builds a fixed Data state of three items for the previews, each constructed positionally. The
 * trailing false, false and null fill the remaining Data fields in order. With both flags false,
 * canLoadMore && !isLoading comes out false whichever flag is which, so the previews never ask for
 * another page.
 */
internal fun getPreviewPaginationUiState(): PaginationUiState<ContentData> = PaginationUiState.Data(
    listOf(
        ContentData(
            1,
            "Мы зачаровали своего босса",
            "Две подруги проводят древний ритуал, чтобы влюбить в себя босса, но всё идёт не так...",
            "2025",
            "charmed",
            "https://posters.example/posters/2d051e2204ed4234da958a9b3542f59ad9910da8.webp",
            19,
            326,
            9,
            emptyList(),
            true,
            11,
            true,
            10,
            12
        ),
        ContentData(
            2,
            "Я влюбилась в официанта",
            "Успешная бизнес-леди после страстной ночи с официантом пытается забыть его...",
            "2025",
            "vlubilas_v_officianta",
            "https://posters.example/posters/d005f68f0b1b3be1dc106000f7e51922deebf2db.webp",
            22,
            306,
            11,
            emptyList(),
            true,
            8,
            true,
            12,
            15
        ),
        ContentData(
            3,
            "Я думаю, моя жена хочет меня убить. 1 сезон",
            "Драма, которая заставит вас переживать за каждого героя.",
            "2025",
            "i_think_my_wife_wants_to_kill_me_p1",
            "https://posters.example/posters/ddb0fe6a27edb21b428a8e4ec2a57ba492ebcc3c.webp",
            61,
            1114,
            8,
            emptyList(),
            true,
            7,
            true,
            9,
            55
        )
    ),
    false,
    false,
    null
)
