/*
 * Renders a titled horizontal strip of poster cards for a list of ContentData, optionally ending
 * with a "show all" tile. VerticalCollection stacks the title above a LazyRow, and each entry in
 * that row becomes a VerticalItem. Tapping a card reports its id and title through openEpisode.
 * The title and the trailing tile both route to the same onShowMoreClick callback. The previews
 * render the collection with an empty list and the tile on its own, in both night and day modes.
 */
package com.ralvofen.kinolenta.ui.components.collections

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.theme.gray1000
import com.ralvofen.kinolenta.ui.theme.iconWhite

/**
 * The caller's modifier applies only to the outer Column, so it sizes or positions the whole block
 * but not the row or its cards.
 */
@Composable
fun VerticalCollection(
    title: String,
    items: List<ContentData>,
    showMore: Boolean = false,
    onShowMoreClick: () -> Unit,
    openEpisode: (id: Int, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val pagerState = rememberPagerState(
        pageCount = {
            items.size
        },
    )
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title taps call the same onShowMoreClick as the trailing tile, so both lead to one
        // action.
        CollectionTitle(
            modifier = Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp, bottom = 4.dp),
            title = title,
            onClick = { onShowMoreClick() },
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
        ) {
            // Cards appear in list order. An empty list leaves the row holding at most the
            // optional tile.
            items(items) { data ->
                VerticalItem(data, openEpisode)
            }
            // The tile is added after every card, so it shows only when the row is scrolled to its
            // end.
            if(showMore) {
                item {
                    ShowMoreButton({ onShowMoreClick() })
                }
            }
        }
    }
}

/**
 * The 100dp width cap matches the poster width. A long title is therefore cut to one line with an
 * ellipsis instead of widening the card.
 */
@Composable
internal fun VerticalItem(data: ContentData, openEpisode: (id: Int, title: String) -> Unit) {
    Column(
        modifier = Modifier
            .widthIn(max = 100.dp)
            .clickable {
                // The whole card, poster and caption, is one tap target that passes both id and
                // title of this entry.
                openEpisode(data.id, data.title)
            },
        horizontalAlignment = Alignment.Start
    ) {
        // Coil loads data.poster asynchronously. Crop fills the fixed 100 by 136 dp frame whatever
        // the source aspect ratio, and the result is then clipped to 10dp rounded corners.
        Image(
            painter = rememberAsyncImagePainter(data.poster),
            contentDescription = null,
            modifier = Modifier
                .size(width = 100.dp, height = 136.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = data.title,
            modifier = Modifier
                .padding(top = 27.dp, bottom = 27.dp)
                .align(Alignment.CenterHorizontally),
            color = iconWhite,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
internal fun ShowMoreButton(onClick: () -> Unit) {
    // Modifier order matters here. The background comes before the padding, so the 76dp vertical
    // bands are painted gray1000. The clickable comes after the padding, so only the inner icon
    // and label area responds to taps.
    Column(
        modifier = Modifier
            .background(gray1000)
            .padding(vertical = 76.dp)
            .clickable {
                onClick()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = stringResource(id = R.string.vertical_collection_show_all),
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 4.dp)
                .align(Alignment.CenterHorizontally),
            color = iconWhite,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview("dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Preview("light",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun VerticalCollectionPreview() {
    // With an empty list and showMore left at its false default, this preview shows the title
    // above an empty row.
    VerticalCollection(
        title = "Лучшая подборка",
        items = listOf(),
        onShowMoreClick = {},
        openEpisode = { _, _ -> },
    )
}

@Preview("dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Preview("light",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun ShowMoreButtonPreview() {
    ShowMoreButton({})
}
