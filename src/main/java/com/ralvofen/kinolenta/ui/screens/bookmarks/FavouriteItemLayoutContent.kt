/*
 * Builds one bookmark row inside a ConstraintLayoutScope the caller supplies: a poster, a column
 * with the title and description, and a bookmark icon at the top end that passes the item to
 * onFavouriteClicked. Each composition writes contentTracker and sets compositionSource, so the
 * caller's measure and layout code knows content has run. It then resets the scope and creates
 * fresh references. Once composition is applied, the scope's constraints are copied into a
 * RawConstraintSet. The first copy fills both start and end, and each later copy is offered to
 * channel.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import com.ralvofen.kinolenta.ui.utils.isInPreview
import kotlinx.coroutines.channels.Channel

@Composable
internal fun FavouriteItemLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    favouriteData: ContentData,
    onFavouriteClicked: (ContentData) -> Unit,
) {
    // FavouriteItemMeasurePolicy reads this state inside measure, so writing it here links each
    // composition of this content to the measure pass.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that is already set is left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {




        // Clears the references and constraints left by the previous composition, so createRefs
        // below starts from an empty scope instead of adding to the old one.
        reset()

        val (poster, content, bookmark) = createRefs()
        // Preview rendering shows a bundled drawable with the same size and clip as the loaded
        // poster, instead of requesting favouriteData.poster through AsyncImage.
        if (isInPreview()) {
            Image(modifier = Modifier
                .size(62.5.dp, 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(poster, FavouriteItemPreviewImageConstraints),
                contentScale = ContentScale.Crop,
                painter = painterResource(R.drawable.ic_profile_telegram),
                contentDescription = null
            )
        } else {
            AsyncImage(modifier = Modifier
                .size(62.5.dp, 100.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(poster, FavouritePosterImageConstraints),
                contentScale = ContentScale.Crop,
                model = favouriteData.poster,
                contentDescription = null
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 9.dp)
                .constrainAs(content) {
                    // The column starts at the poster's top and spans from the poster's end to the
                    // bookmark's start. With fillToConstraints its width is exactly that gap, so
                    // text stays clear of the icon. The this qualifier is needed because the start
                    // and end parameters hide these anchors.
                    top.linkTo(poster.top)
                    this.start.linkTo(poster.end)
                    this.end.linkTo(bookmark.start)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = favouriteData.title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )

            Text(
                text = favouriteData.description,
                color = gray200,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 3
            )

        }

        // The icon shows isFavorite as passed in. A click only reports the item, so the icon
        // changes only when the caller supplies new data.
        val painter = painterResource(
            if (favouriteData.isFavorite) R.drawable.ic_bookmark_filled
            else R.drawable.ic_bookmark_unfilled
        )
        Image(modifier = Modifier
            .size(44.dp)
            .constrainAs(bookmark) {
                top.linkTo(parent.top)
                this.end.linkTo(parent.end)
            }
            .clickable(
                onClick = remember(onFavouriteClicked, favouriteData) {
                    { onFavouriteClicked(favouriteData) }
                }
            ),
            painter = painter,
            contentDescription = null
        )

        // Runs after composition is applied, so containerObject holds the constraints declared
        // above. clone() copies them before the next reset can change them.
        SideEffect {
            val set = RawConstraintSet(containerObject.clone())
            // If either state is still empty, the new set goes into both, so start and end begin
            // as the same set. After that, each set is offered to channel with trySend, which does
            // not suspend.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                channel.trySend(set)
            }
        }
    }
}
