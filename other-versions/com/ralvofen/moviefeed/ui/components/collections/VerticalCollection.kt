/*
 * Renders a titled horizontal strip of poster cards built from a list of ContentData. Tapping a
 * card reports that item's id and title through openEpisode. The title row receives
 * onShowMoreClick, and an optional trailing "show all" tile calls it too. Cards and the tile are
 * private composables that only receive the callbacks passed down from VerticalCollection.
 */
package com.ralvofen.moviefeed.ui.components.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.theme.Gray1000
import com.ralvofen.moviefeed.ui.theme.IconWhite

/**
 * showMoreButton defaults to false, so the trailing tile appears only when the caller asks for it,
 * while the title always gets onShowMoreClick.
 */
@Composable
fun VerticalCollection(
    title: String,
    items: List<ContentData>,
    showMoreButton: Boolean = false,
    onShowMoreClick: () -> Unit,
    openEpisode: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pagerState = rememberPagerState(pageCount = { items.size })
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
    ) {
        CollectionTitle(
            title = title,
            modifier = Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 4.dp),
            onShowMoreClick = onShowMoreClick
        )

        // The 8dp horizontal content padding and the 8dp spacing give the same gap at the row's
        // edges as between cards.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards are addressed by index. An empty list yields no cards, leaving only the tile
            // if it is enabled.
            items(items.size) { index ->
                val data = items[index]
                VerticalItem(data, openEpisode)
            }
            // Added after the cards, so the tile is always the last element of the row.
            if (showMoreButton) {
                item {
                    ShowMoreButton(onShowMoreClick)
                }
            }
        }
    }
}

@Preview
@Composable
private fun VerticalCollectionPreview() {
    // With an empty list and the default showMoreButton, the preview shows only the title above an
    // empty row.
    VerticalCollection(
        title = "Лучшая подборка",
        items = emptyList(),
        onShowMoreClick = {},
        openEpisode = { _, _ -> }
    )
}

@Composable
private fun VerticalItem(data: ContentData, openEpisode: (Int, String) -> Unit) {
    // The 100dp width cap matches the poster width, so a long title is ellipsized at the poster's
    // edge. The click covers both poster and title.
    Column(
        modifier = Modifier
            .widthIn(max = 100.dp)
            .clickable { openEpisode(data.id, data.title) }
    ) {
        // Coil loads data.poster asynchronously. Crop fills the 100x136dp box, and clip rounds its
        // corners by 10dp.
        Image(
            painter = rememberAsyncImagePainter(data.poster),
            contentDescription = null,
            modifier = Modifier
                .size(width = 100.dp, height = 136.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
        Text(
            text = data.title,
            modifier = Modifier
                .padding(top = 27.dp, bottom = 27.dp)
                .align(Alignment.CenterHorizontally),
            color = IconWhite,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ShowMoreButton(onClick: () -> Unit) {
    // Background comes before padding, so the gray fills the 76dp bands as well. Clickable comes
    // after padding, so only the inner icon-and-text area responds to taps.
    Column(
        modifier = Modifier
            .background(Gray1000)
            .padding(vertical = 76.dp)
            .clickable { onClick.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = stringResource(R.string.vertical_collection_show_all),
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 4.dp)
                .align(Alignment.CenterHorizontally),
            color = IconWhite,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Preview
@Composable
private fun ShowMoreButtonPreview() {
    // The no-op lambda lets the tile render without a real callback.
    ShowMoreButton {}
}
