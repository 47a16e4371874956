/*
 * Renders a poster carousel that can be swiped without end in either direction, with a header
 * above and a bar indicator below. CarouselCollection gives a HorizontalPager Int.MAX_VALUE
 * virtual pages and maps each page to an item by modulo. It passes each page's distance from the
 * current page to CarouselCard, which shrinks cards as they move off centre. The current page,
 * reduced modulo the item count, picks the highlighted bar in DotsIndicator, and a tap reports the
 * item's id and title through openEpisode.
 */
package com.ralvofen.kinolenta.ui.components.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import coil.compose.rememberAsyncImagePainter
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.components.BrandImageButton
import com.ralvofen.kinolenta.ui.theme.gray000
import kotlin.math.abs

/**
 * Only the magnitude of offset is used, clamped to 1, and it is measured in pages from the pager's
 * resting position.
 */
@Composable
fun CarouselCard(
    data: ContentData,
    offset: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .graphicsLayer {
                    // Мягкая анимация: при overlay от 0 до 1 уменьшаем масштаб
                    val scale = lerp(0.85f, 1f, 1f - abs(offset).coerceIn(0f, 1f))
                    // Offset 0 gives scale 1, ±0.5 gives 0.925, and any magnitude of 1 or more
                    // gives 0.85. graphicsLayer comes before clip, so the rounded box, image and
                    // button shrink together.
                    scaleX = scale
                    scaleY = scale
                }
                .clip(RoundedCornerShape(16.dp))
                .background(Color.LightGray)
                .clickable { onClick() }
        ) {
            Image(
                painter = rememberAsyncImagePainter(data.poster),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )

            val text = stringResource(R.string.feed_watch_now_title)

            // The play button fires the same onClick as tapping the card.
            BrandImageButton(
                resId = R.drawable.ic_button_play,
                contentDescription = text,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
                onClick = { onClick() }
            )
        }
        Spacer(Modifier.height(6.dp))
        // The title is cut to one line so the block under the poster fits the 50dp the pager adds
        // to its height.
        Text(
            text = data.title,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = gray000,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CarouselCardPreview() {
    // This is sample data for the preview only, and offset 0 draws the card at full scale.
    val mockData = ContentData(
        id = 1,
        title = "Женат на молодой невесте",
        description = "Описание",
        releaseYear = "2023",
        urlAlias = "zhenat-na-neveste",
        poster = "https://via.placeholder.com/300x450",
        countEpisodes = 10,
        lastEpisodeId = 1,
        lastEpisodeNumber = 1,
        genres = listOf("Драма"),
        isFavorite = false,
        favoritesCount = 100,
        hasTrailer = true,
        countAvailableEpisodes = 10,
        countPaidEpisodes = 0,
    )

    Box(
        modifier = Modifier
            .background(Color.Black)
            .padding(16.dp)
            .width(240.dp)
    ) {
        CarouselCard(
            data = mockData,
            offset = 0f,
            onClick = {}
        )
    }
}

@Composable
fun CarouselCollection(
    title: String,
    items: List<ContentData>,
    onShowMoreClick: () -> Unit,
    openEpisode: (Int, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning here also keeps every later modulo by items.size from dividing by zero.
    if (items.isEmpty()) return
    // Starts near the middle of the page range, rounded down to a multiple of items.size so the
    // first page maps to item 0. For 4 items, 1073741823 % 4 is 3, giving page 1073741820. The
    // initial page only applies when the state is first created.
    val state = rememberPagerState(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % items.size) {
        Int.MAX_VALUE
    }
    // This is recomputed only when currentPage or items.size changes. It maps the virtual page to
    // the item index that drives the dots.
    val currentItemIndex = remember(state.currentPage, items.size) {
        state.currentPage % items.size
    }
    val startPage = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % items.size

    // Runs on each page change. Within 3 pages of either end, it jumps by items.size * (startPage
    // / items.size - 1) pages. That is a whole number of item cycles, so the same item stays shown
    // while the pager returns toward the middle.
    LaunchedEffect(state.currentPage) {
        if (state.currentPage < 3) {
            state.scrollToPage(state.currentPage + items.size * (startPage / items.size - 1))
        } else if (state.currentPage > Int.MAX_VALUE - 3) {
            state.scrollToPage(state.currentPage - items.size * (startPage / items.size - 1))
        }
    }

    Column(modifier = modifier) {
        CollectionTitle(
            title = title,
            modifier = Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp),
            onClick = { onShowMoreClick() }
        )

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),

            ) {
            // The card takes 70% of the width and the padding centres it, so parts of its
            // neighbours stay visible. At 400dp the card is 280dp with 60dp on each side.
            val cardWidth = maxWidth * 0.7f
            val sidePadding = (maxWidth - cardWidth) / 2
            val pageSpacing = 16.dp

            // Height is the 2:3 poster height (cardWidth * 1.5) plus 50dp for spacer and title. A
            // 280dp card gives 420dp + 50dp = 470dp.
            HorizontalPager(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .height((cardWidth * 3f / 2f + 50.dp)),
                contentPadding = PaddingValues(horizontal = sidePadding),
                pageSpacing = pageSpacing
            ) { page ->
                val overlay =
                    (state.currentPage - page) + state.currentPageOffsetFraction
                // Every virtual page maps to an item by modulo, so itemIndex is always in 0 until
                // items.size.
                val itemIndex = page % items.size
                // With currentPage 10 and fraction 0.3, page 10 gets overlay 0.3 (scale 0.955) and
                // page 11 gets -0.7 (scale 0.895).
                CarouselCard(
                    data = items[itemIndex],
                    offset = overlay,
                    onClick = { openEpisode(items[itemIndex].id, items[itemIndex].title) },
                    modifier = Modifier
                        .width(cardWidth)
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        DotsIndicator(
            count = items.size,
            selected = currentItemIndex,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Draws count rounded bars 3dp apart, each 4dp high. The selected bar is 20dp wide and the others
 * 10dp, and a selected value outside 0 until count highlights none.
 */
@Composable
fun DotsIndicator(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
    dotSize: Dp = 8.dp,
    spacing: Dp = 12.dp,
    selectedColor: Color = Color.White,
    unselectedColor: Color = Color.Gray
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(if (index == selected) 20.dp else 10.dp, 4.dp)
                    .background(
                        color = if (index == selected) selectedColor else unselectedColor,
                        RoundedCornerShape(10.dp)
                    )
            )
        }
    }
}
