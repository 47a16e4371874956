/*
 * Composes one search result row inside a ConstraintLayout scope, with a cropped poster on the
 * left and a title and description column filling the space to its right. Each call first marks
 * the content tracker and the composition source, then resets the scope and rebuilds the refs and
 * constraints from nothing. After the composition is applied, a side effect snapshots the scope's
 * container as a RawConstraintSet. The first snapshot goes into the start and end states, and
 * later snapshots are sent over the channel.
 */
package com.ralvofen.kinolenta.ui.screens.main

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import kotlinx.coroutines.channels.Channel

private class SearchItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val contentData: ContentData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigning the tracker records that content composition ran; the Unit value itself
        // carries no data.
        contentTracker.value = Unit
        // A source that is already set is kept, so only an Unknown source becomes Content.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope makes the refs created below start over instead of adding to those
        // from the previous composition.
        scope.reset()

        // The two refs come back in order, poster first and text second.
        val (imageRef, textRef) = scope.createRefs()

        val poster = contentData.poster

        // The poster has a fixed 62.5 by 100 dp size and is clipped before drawing, so the Crop
        // scaling ends in rounded corners.
        val imageModifier = Modifier
            .size(62.5.dp, 100.dp)
            .clip(RoundedCornerShape(8.dp))

        AsyncImage(
            model = poster,
            contentDescription = null,
            modifier = with(scope) {
                // Tying both top and bottom to the parent centres the poster vertically within the
                // row.
                imageModifier.constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
            },
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = with(scope) {
                Modifier
                    .padding(start = 9.dp)
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(imageRef.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        // The width stretches from the poster's end to the parent's end, so a long
                        // title is cut at its line limit instead of widening the row.
                        width = Dimension.fillToConstraints
                    }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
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

        // The first composition stores the constraint set as both start and end;
        // later compositions hand the new set over through the channel.
        val sendSetPosState = remember(scope, channel) {
            {
                // The snapshot is a clone, so the next reset and rebuild of the scope cannot
                // change a set that was already stored or sent.
                val set = RawConstraintSet(scope.containerObject.clone())
                // If either state is still null, both end up holding the same set object.
                if (start.value == null || end.value == null) {
                    start.value = set
                    end.value = start.value
                } else {
                    // trySend does not suspend, so when the channel cannot take the set, it is
                    // dropped.
                    channel.trySend(set)
                }
            }
        }
        // SideEffect runs only after this composition has been applied, so the snapshot holds the
        // finished constraints.
        SideEffect { sendSetPosState() }
    }
}
