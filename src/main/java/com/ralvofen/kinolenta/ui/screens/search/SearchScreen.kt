/*
 * Renders a search screen: a search bar bound to the view model's query, and below it either a
 * paged list of results, an error panel with a retry button, or nothing while loading.
 * SearchScreen collects the uiState and searchQuery flows from SearchViewModel. It sends typing to
 * filterSearch, cancel to closeSearch and then the back callback, the end of the list to
 * loadNextSearchPage, and retry to refreshSearch. SearchSection passes results to
 * PaginationLazyColumn, and SearchItem draws each row, reporting the item's id and title to
 * openEpisode on click. The previews render the sections and the search bar with fixed sample
 * data.
 */
package com.ralvofen.kinolenta.ui.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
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
import com.ralvofen.kinolenta.ui.components.BrandSearchBar
import com.ralvofen.kinolenta.ui.components.ErrorComponent
import com.ralvofen.kinolenta.ui.components.PaginationLazyColumn
import com.ralvofen.kinolenta.ui.setSystemUiColor
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.gray200

// Экран поиска
@Composable
fun SearchScreen(
    model: SearchViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    openEpisode: (Int, String) -> Unit
) {
    // Each new state emitted by the view model recomposes the screen, and the when block below
    // picks what is drawn under the search bar.
    val uiState by model.uiState.collectAsState()

    setSystemUiColor(systemUiController = rememberSystemUiController())

    // Remembered so the same requester survives recompositions and is the one handed to
    // BrandSearchBar.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once when the screen enters composition, not after
    // every state change. Effects run after composition, so the bar has already received the
    // requester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .background(gray1000)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val searchQuery by model.searchQuery.collectAsState()

        // Keyed on onBackClicked and model, so the bar gets a stable lambda until one of them
        // changes. closeSearch runs before the screen is left.
        val onCloseClicked = remember(onBackClicked, model) {
            {
                model.closeSearch()
                onBackClicked()
            }
        }

        // Keyed only on model, so every keystroke reuses the same lambda and only the new query
        // reaches filterSearch.
        val onQueryChanged = remember(model) {
            { query: String ->
                model.filterSearch(query)
            }
        }

        BrandSearchBar(
            modifier = Modifier.fillMaxWidth(),
            hintText = stringResource(R.string.search_hint_text),
            cancelText = stringResource(R.string.search_cancel_text),
            query = searchQuery,
            focusRequester = focusRequester,
            onQueryChange = onQueryChanged,
            onFocusChanged = {},
            onCancel = onCloseClicked
        )

        // Copying uiState into a local val lets the branches smart-cast it, which a delegated
        // property does not allow.
        when (val state = uiState) {
            is SearchUiState.Data -> {
                val loadNextPage = remember(model) {
                    {
                        model.loadNextSearchPage()
                    }
                }
                SearchSection(
                    data = state.data,
                    hasMorePages = state.canLoadMore && !state.isLoading,
                    loadNextPage = loadNextPage,
                    openEpisode = openEpisode
                )
            }

            is SearchUiState.Error -> {
                val retry = remember(model) {
                    {
                        model.refreshSearch()
                    }
                }
                ErrorSection(retry)
            }

            is SearchUiState.Loading -> {}
        }
    }
}

@Composable
private fun SearchSection(
    data: List<ContentData>, hasMorePages: Boolean, loadNextPage: () -> Unit, openEpisode: (Int, String) -> Unit
) {
    // The lambda captures the flag's value when it is created. Keying remember on that value
    // builds a new lambda when the flag flips, so the list never reads a stale value.
    val hasMorePagesProvider = remember(hasMorePages) {
        {
            hasMorePages
        }
    }

    PaginationLazyColumn(
        modifier = Modifier.background(gray1000),
        canLoadNextPage = hasMorePagesProvider,
        loadNextPage = loadNextPage,
        content = remember<LazyListScope.() -> Unit>(openEpisode, data) {
            {
                // No key is given, so rows are identified by their position in data.
                items(data) { item ->
                    SearchItem(item, openEpisode)
                }
            }
        },
    )
}

@Composable
private fun ErrorSection(
    retry: () -> Unit
) {
    // Fills the remaining space so the error panel sits centred below the search bar.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        ErrorComponent(
            modifier = Modifier.background(
                color = gray1000, shape = RoundedCornerShape(8.dp)
            ),
            title = stringResource(R.string.error_title),
            text = stringResource(R.string.error_text),
            buttonTitle = stringResource(R.string.error_retry_button_title),
            onClick = retry
        )
    }
}

// Строка результата поиска: постер слева, название и описание справа
@Composable
internal fun SearchItem(contentData: ContentData, openEpisode: (Int, String) -> Unit) {
    // Padding comes before clickable, so the 16dp gap under each row is not part of the clickable
    // area.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable { openEpisode(contentData.id, contentData.title) }
    ) {
        val (poster, info) = createRefs()

        AsyncImage(
            model = contentData.poster,
            contentDescription = null,
            modifier = Modifier
                .size(62.5.dp, 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(poster) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(info) {
                    top.linkTo(poster.top)
                    start.linkTo(poster.end)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the column exactly as wide as the space from the
                    // poster's end to the parent's end. Long text is then cut by maxLines instead
                    // of running past the row.
                    width = Dimension.fillToConstraints
                }
        ) {
            // The title is limited to one line and the description to three, which keeps row
            // heights bounded.
            Text(
                text = contentData.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            Text(
                text = contentData.description,
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3
            )
        }
    }
}

@Preview
@Composable
private fun PreviewSearchSection() {
    // Five sample rows, with the loop index used as the id and inside the text fields.
    // hasMorePages is false, so the preview never asks for a next page.
    SearchSection(
        data = List(5) { index ->
            ContentData(
                index,
                "Search Title $index",
                "Search Description $index",
                "2020",
                "search-alias-$index",
                "",
                1,
                null,
                null,
                listOf("Sci-Fi"),
                false,
                0,
                false,
                1,
                0
            )
        },
        hasMorePages = false,
        loadNextPage = {},
        openEpisode = { _, _ -> }
    )
}

@Preview
@Composable
private fun PreviewErrorSection() {
    // The retry action does nothing in the preview.
    ErrorSection {}
}

@Preview
@Composable
private fun SearchBarPreview() {
    // The preview keeps its own query state, so typing works in an interactive preview and cancel
    // clears the query to an empty string.
    val searchQuery = remember { mutableStateOf("Ведьмак") }

    BrandSearchBar(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray1000),
        hintText = stringResource(R.string.search_hint_text),
        cancelText = stringResource(R.string.search_cancel_text),
        query = searchQuery.value,
        onQueryChange = { searchQuery.value = it },
        onFocusChanged = {},
        onCancel = { searchQuery.value = "" }
    )
}
