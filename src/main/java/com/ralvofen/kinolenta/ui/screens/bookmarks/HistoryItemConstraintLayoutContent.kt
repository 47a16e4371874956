/*
 * Emits the body of a history row inside a ConstraintLayout: a fixed-size poster at the start, a
 * bookmark icon at the end, and a title with an episode counter between them. Each composition
 * writes the shared content state and resets the layout scope. It then creates references and
 * attaches constraints, and finally schedules a constraint-set update to run after composition.
 * The measure policy reads the same content state, so recomposing this content causes the row to
 * be measured again.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.utils.isInPreview
import kotlinx.coroutines.channels.Channel

/**
 * Content of the ConstraintLayout in HistoryItem: poster, title with episode count and bookmark toggle.
 */
internal class HistoryItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val contentData: ContentData,
    private val onFavouriteClicked: (ContentData) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Writing this state invalidates any measure pass that read it, so the layout is
        // remeasured whenever this content recomposes.
        contentTracker.value = Unit
        // Only an unset source is changed; a source that is already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting the scope before creating references discards the constraints recorded by the
        // previous composition, so only the ones declared below apply.
        scope.reset()
        with(scope) {
            // Destructuring takes three references from createRefs: poster, text column and
            // bookmark icon, in that order.
            val (previewRef, contentRef, bookmarkIconRef) = createRefs()

            // In preview a bundled drawable is shown instead of loading the poster
            if (isInPreview()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_telegram),
                    contentDescription = null,
                    modifier = Modifier
                        .size(62.5.dp, 100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .constrainAs(previewRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The poster is loaded from contentData.poster, cropped to fill its 62.5 by 100 dp
                // box and clipped to 8 dp corners. Because its height is fixed and it is pinned to
                // both top and bottom, it sits vertically centred.
                AsyncImage(
                    model = contentData.poster,
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 62.5.dp, height = 100.dp)
                        .clip(RoundedCornerShape(8.0.dp))
                        .constrainAs(previewRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.Crop,
                )
            }
            // The column is stretched between the poster's end and the icon's start, and the start
            // padding keeps 9 dp between the poster and the text.
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 9.dp)
                    .constrainAs(contentRef) {
                        top.linkTo(parent.top)
                        start.linkTo(previewRef.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(bookmarkIconRef.start)
                        width = Dimension.fillToConstraints
                    }) {
                Text(
                    text = contentData.title,
                    color = gray000,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 3,
                )
                // Shows progress as the last episode over the total; for example, 3 and 10 give
                // "3/10".
                Text(
                    text = "${contentData.lastEpisodeNumber}/${contentData.countEpisodes}",
                    color = gray200,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
            // The filled icon marks a favourite, and the unfilled icon marks any other item.
            val bookmarkRes = if (contentData.isFavorite)
                R.drawable.ic_bookmark_filled
            else R.drawable.ic_bookmark_unfilled
            Image(
                painter = painterResource(id = bookmarkRes),
                contentDescription = null,
                modifier = Modifier.size(44.dp).constrainAs(bookmarkIconRef) {
                    // The icon is centred vertically and pinned to the end. The whole 44 dp image
                    // is the click target, and a click passes this item to onFavouriteClicked.
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                }.clickable(onClick = { onFavouriteClicked(contentData) }),
            )
        }
        // The update object is remembered per scope and channel pair, so the same instance is
        // reused until either changes. SideEffect runs it after every successful composition of
        // this content.
        val onHelpersChanged = remember(scope, channel) { HistoryItemConstraintSetUpdate(scope, start, end, channel) }
        SideEffect(effect = onHelpersChanged)
    }
}
