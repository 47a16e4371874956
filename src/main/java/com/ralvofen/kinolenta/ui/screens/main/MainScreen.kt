/*
 * Builds the main screen: a search bar above either the paged collections list or the paged search
 * results, chosen by the view model's UI state. MainScreen collects two flows from MainViewModel.
 * The first picks the branch shown under the search bar. The second feeds a content grid that is
 * added after the last collection. Every user action goes back to the model as a call: the search
 * bar opens, closes or filters search, paging lists ask for more pages, and error panels retry.
 * The model then emits new state that recomposes the screen. Row sizing for the grid is worked out
 * from the screen width and shared with ContentFeedSectionContent, which lays items out in
 * fixed-width rows.
 */
package com.ralvofen.kinolenta.ui.screens.main

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.domain.models.CollectionData
import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.components.BrandSearchBar
import com.ralvofen.kinolenta.ui.components.ErrorComponent
import com.ralvofen.kinolenta.ui.components.PaginationLazyColumn
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.theme.iconWhite
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState


/**
 * Needs a host that supplies navigation callbacks: collection clicks and opening an episode with
 * its id, title and the source that triggered it. The model defaults to a Hilt-provided instance.
 */
@Composable
fun MainScreen(
    model: MainViewModel = hiltViewModel(),
    onCollectionClick: (String, Int, Boolean) -> Unit,
    openEpisode: (Int, String, StartWatchEvent.Source) -> Unit,
) {
    // Both states are collected for the whole screen, but allContentState only matters when the
    // collections branch is shown.
    val state by model.uiState.collectAsState()
    val allContentState by model.allContentUiState.collectAsState()

    // The handler is enabled only while a search state is active, so back first leaves search and
    // otherwise falls through to the normal back behaviour.
    BackHandler(state is MainUiState.Search) {
        model.closeSearch()
    }
    rememberSystemUiController()
    SetSystemBars()
    val focusRequester = remember { FocusRequester() }
    // Runs once per entry into composition, because the key is Unit.
    LaunchedEffect(Unit) {
        // The focus request is only made on API levels above O, so on O and below the column does
        // not take focus at launch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            focusRequester.requestFocus()
        }
    }
    // The column must carry both focusRequester and focusable, otherwise requestFocus in the
    // effect above has no focus target.
    Column(
        modifier = Modifier
            .background(gray1000)
            .fillMaxSize()
            .focusRequester(focusRequester)
            .focusable(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The typed query lives here, not in the model. The model only receives each new value
        // through filterSearch.
        var searchQuery by remember { mutableStateOf("") }
        BrandSearchBar(
            modifier = Modifier.fillMaxWidth(),
            hintText = stringResource(R.string.search_hint_text),
            cancelText = stringResource(R.string.search_cancel_text),
            query = searchQuery,
            forceClearFocus = !(state is MainUiState.Search),
            onQueryChange = {
                searchQuery = it
                model.filterSearch(it)
            },
            onFocusChanged = {
                if (it) model.openSearch() else model.closeSearch()
            },
            onCancel = model::closeSearch,
        )

        // Both Loading states draw nothing, so only the search bar is visible until data or an
        // error arrives.
        when (val s = state) {
            is MainUiState.Collections.Data -> CollectionsSection(
                data = s,
                state = allContentState,
                onCollectionClick = onCollectionClick,
                onLoadNextCollections = model::loadNextCollectionsPage,
                onLoadNextVitrina = model::loadNextVitrinaPage,
                openEpisode = openEpisode,
            )

            is MainUiState.Collections.Error -> ErrorSection(model::refreshCollections)
            is MainUiState.Collections.Loading -> {}

            is MainUiState.Search.SearchData -> SearchSection(
                list = s.data,
                canLoadMore = s.canLoadMore && !s.isLoading,
                onLoadMore = model::loadNextSearchPage,
                onItemClick = { id, title ->
                    openEpisode.invoke(id, title, StartWatchEvent.Source.SEARCH)
                },
            )

            is MainUiState.Search.Error -> ErrorSection(model::refreshSearch)
            is MainUiState.Search.Loading -> {}
        }
    }
}

/**
 * Paged list of search results; it asks for more only through onLoadMore and while canLoadMore
 * holds.
 */
@Composable
private fun SearchSection(
    list: List<ContentData>,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    onItemClick: (Int, String) -> Unit,
) {
    PaginationLazyColumn(
        modifier = Modifier.background(gray1000),
        canLoadNextPage = { canLoadMore },
        loadNextPage = onLoadMore,
    ) {
        items(list.size) { index ->
            list[index].let { item ->
                SearchItem(item, onItemClick)
            }
        }
    }
}

/**
 * One search result row: a fixed-size poster with the title and description beside it. Tapping
 * anywhere reports the content's id and title.
 */
@Composable
internal fun SearchItem(
    contentData: ContentData,
    onClick: (Int, String) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable {
                onClick.invoke(contentData.id, contentData.title)
            },
    ) {
        // The poster is pinned to the top-start of the layout, and the text column is anchored to
        // the poster's end and top edge.
        val (image, text) = createRefs()
        AsyncImage(
            model = contentData.poster,
            contentDescription = null,
            modifier = Modifier
                .size(62.5.dp, 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(text) {
                    start.linkTo(image.end)
                    top.linkTo(image.top)
                },
        ) {
            Text(
                text = contentData.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // The description is capped at three lines, so long text is cut rather than stretching
            // the row.
            Text(
                text = contentData.description,
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3,
            )
        }
    }
}

/**
 * Paged list of collections followed, once every collection page is loaded, by a headed grid of
 * content from the second paging state.
 */
@Composable
private fun CollectionsSection(
    data: MainUiState.Collections.Data,
    state: PaginationUiState<ContentData>,
    onCollectionClick: (String, Int, Boolean) -> Unit,
    onLoadNextCollections: () -> Unit,
    onLoadNextVitrina: () -> Unit,
    openEpisode: (Int, String, StartWatchEvent.Source) -> Unit,
) {
    val feedItemWidth = 95.dp
    val horizontalPadding = 8.dp
    val configuration = LocalConfiguration.current
    // Largest number of feed items that fit into the screen width
    val itemsInRow = remember(configuration.screenWidthDp) {
        // The loop grows the count while n items plus (n-1) gaps fit in the width minus 16dp, then
        // steps back one. For 360dp: 95 ≤ 344, then 198 ≤ 344, then 301 ≤ 344, then 404 > 344
        // stops at 4, giving 3.
        var currentItemsInRow = 1
        while (true) {
            val width =
                (feedItemWidth * currentItemsInRow) + (horizontalPadding * (currentItemsInRow - 1))
            if (width <= (configuration.screenWidthDp - 16).dp) {
                currentItemsInRow++
            } else break
        }
        currentItemsInRow - 1
    }
    PaginationLazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray1000),
        contentPadding = PaddingValues(start = 0.dp, end = 0.dp, bottom = 16.dp),
        canLoadNextPage = {
            data.canLoadMore && !data.isLoading
        },
        loadNextPage = onLoadNextCollections,
    ) {
        // Each collection is one row, drawn as a vertical row or a carousel by its type.
        items(data.data.size) { index ->
            CollectionItemContent(data.data, onCollectionClick, openEpisode)(this, index)
        }
        // The feed is added only after the collections list is exhausted and idle, and only when
        // the content state already holds data. Any other content state shows no heading or grid.
        if (!data.canLoadMore && !data.isLoading) {
            if (state is PaginationUiState.Data) {
                item {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            "Вам понравится!",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = iconWhite,
                            fontSize = 22.sp,
                            lineHeight = 22.sp,
                            fontWeight = FontWeight.W600,
                        )
                    }
                }

                //Content with rows
                ContentFeedSectionContent(
                    itemsInRow = itemsInRow,
                    contents = state.data,
                    openEpisode = openEpisode
                )
                // The trailing item hands the content state and onLoadNextVitrina to
                // CollectionsFeedPagination, which is built with this item scope.
                item {
                    CollectionsFeedPagination(state, onLoadNextVitrina)(this)
                }
            }
        }
    }
}

/**
 * Adds content to a lazy list in rows of itemsInRow items, each row as one lazy item. Tapping an
 * item opens it with the COLLECTION source.
 */
fun LazyListScope.ContentFeedSectionContent(
    itemsInRow: Int,
    contents: List<ContentData>,
    openEpisode: (Int, String, StartWatchEvent.Source) -> Unit
) {
    // chunked leaves the last row short when the count is not a multiple. For example, 5 items
    // with 3 per row give rows of 3 and 2.
    val rows = contents.chunked(itemsInRow)
    items(rows.size) { index ->
        val row = rows[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The loop runs over every slot in the row, not over the row's items, so a short last
            // row still has itemsInRow children.
            for (i in 0 until itemsInRow) {
                val content = row.getOrNull(i)
                if (content != null) {
                    Column(
                        modifier = Modifier
                            .width(95.dp)
                            .clickable {
                                openEpisode.invoke(
                                    content.id,
                                    content.title,
                                    StartWatchEvent.Source.COLLECTION
                                )
                            },
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(content.poster),
                            contentDescription = null,
                            modifier = Modifier
                                .size(
                                    95.dp,
                                    129.2.dp
                                )
                                .clip(RoundedCornerShape(10.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        Text(
                            text = content.title,
                            modifier = Modifier
                                .padding(
                                    top = 27.dp,
                                    bottom = 27.dp
                                )
                                .align(Alignment.CenterHorizontally),
                            color = iconWhite,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                } else {
                    // Fills a missing slot with the same 95dp width so the items before it line up
                    // with the rows above. Its height is the poster's 129.2dp plus the text's two
                    // 27dp paddings, which makes 183.2dp.
                    Spacer(
                        modifier = Modifier
                            .width(95.dp
                            )
                            .height(
                                129.2.dp + 27.dp * 2
                            )
                    )
                }
            }
        }
    }
}

/**
 * Full-size centred error panel whose button calls the given retry function.
 */
@Composable
private fun ErrorSection(retry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ErrorComponent(
            modifier = Modifier.background(gray1000, RoundedCornerShape(8.dp)),
            title = stringResource(R.string.error_title),
            text = stringResource(R.string.error_text),
            buttonTitle = stringResource(R.string.error_retry_button_title),
            onClick = retry,
        )
    }
}

/**
 * Takes a system UI controller and passes it to setSystemUiColor, which sets the bar colours.
 */
@Composable
fun SetSystemBars() {
    setSystemUiColor(rememberSystemUiController())
}

// PREVIEWS ---- PREVIEWS ---- PREVIEWS ---- PREVIEWS ----

@Composable
@Preview
private fun PreviewSearchSection() {
    // Five results are given with canLoadMore false, so the preview never asks for another page.
    val mockData = List(5) {
        ContentData(
            id = it,
            title = "Search Title $it",
            description = "Search Description $it",
            releaseYear = "2020",
            urlAlias = "search-alias-$it",
            poster = "",
            countEpisodes = 1,
            lastEpisodeId = null,
            lastEpisodeNumber = null,
            genres = listOf("Sci-Fi"),
            isFavorite = false,
            favoritesCount = 0,
            hasTrailer = false,
            countAvailableEpisodes = 1,
            countPaidEpisodes = 0,
        )
    }
    SearchSection(
        list = mockData,
        canLoadMore = false,
        onLoadMore = {},
        onItemClick = { _, _ -> }
    )
}

@Composable
@Preview(widthDp = 360, heightDp = 260)
private fun SearchBarPreview() {
    // The query is held only in local state, and cancel just clears it; nothing here opens or
    // filters a search.
    var searchQuery by remember { mutableStateOf("Ведьмак") }
    BrandSearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray1000),
        hintText = "Поиск сериалов",
        cancelText = stringResource(R.string.search_cancel_text),
        query = searchQuery,
        onQueryChange = {
            searchQuery = it
        },
        onFocusChanged = {
        },
        onCancel = {
            searchQuery = ""
        },
    )
}

@Composable
@Preview(widthDp = 360)
private fun PreviewCollectionsSection() {
    // One collection of type vertical with three items, so the rows come from
    // CollectionItemContent.
    val mockCollections = listOf(
        CollectionWithContentData(
            collection = CollectionData(
                id = 1,
                title = "Популярное",
                type = "vertical",
                contentCount = 3,
                description = null,
                urlAlias = "popular"
            ),
            canLoadMore = false,
            content = List(3) { ContentData(it, "Title $it", "Description $it", "2020", "alias-$it", "", 10, null, null, listOf("Drama"), false, 0, false, 10, 0) }
        )
    )
    
    val mockData = MainUiState.Collections.Data(
        data = mockCollections,
        canLoadMore = false,
        isLoading = false
    )
    
    // Because the content state is Loading, the feed heading and grid are left out even though the
    // collections list reports no more pages.
    val mockState = PaginationUiState.Loading
    
    CollectionsSection(
        data = mockData,
        state = mockState,
        onCollectionClick = { _, _, _ -> },
        onLoadNextCollections = {},
        onLoadNextVitrina = {},
        openEpisode = { _, _, _ -> }
    )
}

@Composable
@Preview(widthDp = 360, heightDp = 640)
private fun PreviewContentFeedSectionContent() {
    // Five items at three per row give one full row and a second row of two items plus one spacer.
    val mockContents = List(5) {
        ContentData(it, "Title $it", "Description $it", "2020", "alias-$it", "", 10, null, null, listOf("Drama"), false, 0, false, 10, 0)
    }
    
    LazyColumn(modifier = Modifier.fillMaxSize().background(gray1000)) {
        ContentFeedSectionContent(
            itemsInRow = 3,
            contents = mockContents,
            openEpisode = { _, _, _ -> }
        )
    }
}

@Composable
@Preview(widthDp = 360, heightDp = 640)
private fun PreviewErrorSection() {
    // Retry does nothing here, so the button has no effect in the preview.
    ErrorSection(retry = {})
}
