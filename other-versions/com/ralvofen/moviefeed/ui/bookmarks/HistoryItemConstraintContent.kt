/*
 * Composes one watch-history row in a ConstraintLayoutScope: a poster on the left, a title and
 * episode-progress column, and a bookmark icon on the right. On each run it marks the tracker and
 * composition source, resets the scope, creates three fresh references and declares the
 * constrained children. It then registers a SideEffect that passes the resulting constraints to
 * ConstraintSetCapture, which writes into the start and end states and the channel this class was
 * given.
 */
package com.ralvofen.moviefeed.ui.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import coil.compose.AsyncImage

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.gray200

import kotlinx.coroutines.channels.Channel

class HistoryItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val contentData: ContentData,
    private val onFavouriteClicked: (ContentData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Must come before createRefs so the references made next start over instead of adding to
        // those from the previous composition.
        scope.reset()
        val (poster, title, bookmark) = scope.createRefs()
        with(scope) {
            // Fixed 62.5 by 100 dp with 8 dp rounded corners and pinned to the parent's top-start;
            // one drawable serves as placeholder, error and fallback image.
            AsyncImage(
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(poster) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                model = contentData.poster,
                placeholder = painterResource(id = R.drawable.ic_profile_telegram),
                error = painterResource(id = R.drawable.ic_profile_telegram),
                fallback = painterResource(id = R.drawable.ic_profile_telegram),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Spans from the poster's end to the bookmark's start with fillToConstraints, e.g. a
            // 360 dp parent leaves 360 − 62.5 − 44 = 253.5 dp, of which 9 dp is start padding.
            Column(
                modifier = Modifier
                    .padding(start = 9.dp)
                    .constrainAs(title) {
                        top.linkTo(poster.top)
                        start.linkTo(poster.end)
                        end.linkTo(bookmark.start)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Text(
                    text = contentData.title,
                    color = gray000,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    maxLines = 1
                )
                Text(
                    text = "Посмотрели:",
                    color = gray000,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                    maxLines = 1
                )
                // Progress reads last/total, e.g. lastEpisodeNumber 3 and countEpisodes 10 give
                // 3/10.
                Text(
                    text = "${contentData.lastEpisodeNumber}/${contentData.countEpisodes}",
                    color = gray200,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.sp,
                    maxLines = 3
                )
            }
            // Linking both top and bottom to the parent centres it vertically at the end; a click
            // passes this row's contentData to the callback.
            Image(
                modifier = Modifier
                    .size(44.dp)
                    .constrainAs(bookmark) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable { onFavouriteClicked(contentData) },
                painter = painterResource(
                    id = if (contentData.isFavorite) {
                        R.drawable.ic_bookmark_filled
                    } else {
                        R.drawable.ic_bookmark_unfilled
                    }
                ),
                contentDescription = null
            )
        }
        // Keyed only on scope and channel, so for that pair the first capture, with the start and
        // end states it was built with, is reused.
        val capture = remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) }
        // Runs after the composition is applied, so the cloned set includes the constraints
        // declared above.
        SideEffect(capture)
    }
}
