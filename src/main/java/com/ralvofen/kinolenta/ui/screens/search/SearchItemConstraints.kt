/*
 * Composes one search result row inside a constraint layout: a fixed-size poster on the left, with
 * a title and description column beside it. Each composition marks the content tracker, resets the
 * scope, and rebuilds references and constraints. After composition it snapshots the resulting
 * constraint set. The first snapshot fills both shared start and end states, and later ones are
 * sent over the channel for the owner to consume.
 */
package com.ralvofen.kinolenta.ui.screens.search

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
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray200
import kotlinx.coroutines.channels.Channel

internal class SearchItemConstraints(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val contentData: ContentData
) {

    @Composable
    fun Content() {
        // Marks the shared tracker on every composition of this content.
        contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content; any other value is kept as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears references and constraints from the previous pass so this composition
            // describes the layout from scratch.
            reset()
            val (preview, text) = createRefs()
            // Poster is 62.5 by 100 dp, cropped into 8 dp rounded corners and pinned to the
            // parent's top, start and bottom.
            AsyncImage(
                model = contentData.poster,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 62.5.dp, height = 100.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .constrainAs(preview, ConstrainToParentBounds),
                contentScale = ContentScale.Crop
            )
            val innerScope = this
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 9.dp)
                    .constrainAs(
                        ref = text,
                        constrainBlock = remember(preview) {
                            ConstrainBesidePreview(preview = preview)
                        }
                    )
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
            // Runs after each successful composition, so the snapshot sees every constraint
            // recorded above; the callback is remembered per scope and channel.
            SideEffect(remember(innerScope, channel) {
                ConstraintSetSnapshot(
                    scope = innerScope,
                    start = start,
                    end = end,
                    channel = channel
                )
            })
        }
    }
}
