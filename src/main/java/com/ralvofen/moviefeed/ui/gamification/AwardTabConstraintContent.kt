/*
 * Composes the award tab's content in a constraint layout and publishes the constraints it
 * declares. Each composition resets the scope, creates two references and binds the info column
 * and the watch button to them with constrainAs. A side effect then clones the scope's container.
 * While start or end is still null, the clone is stored in both; otherwise it is sent to channel.
 * The scope, both states and the channel are shared with that side effect and are not owned here.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.components.BrandButton
import com.ralvofen.moviefeed.ui.theme.gray000
import com.ralvofen.moviefeed.ui.theme.yellow600
import kotlinx.coroutines.channels.Channel

// Content of the award tab's constraint layout: reward info on the left, watch button on the right.
internal class AwardTabConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition so that a reader of contentTracker can observe that this
        // content was composed again.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source recorded earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's state from the previous composition before the two references are
        // created again below.
        scope.reset()
        val (info, button) = scope.createRefs()
        // Keyed on button so that the constraints object, which links the column's end to that
        // reference, is rebuilt only when the reference changes.
        val infoConstraints = remember(button) { AwardTabButtonConstraints(button) }
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(info, infoConstraints)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.gamification_rewarded_ads_title),
                modifier = Modifier.padding(top = 16.dp),
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.gamification_award_range),
                modifier = Modifier.padding(top = 16.dp),
                color = gray000,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null contentDescription marks the coin icon as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.ic_coin),
                    contentDescription = null,
                    modifier = Modifier.width(16.dp).height(16.dp)
                )
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.gamification_max_award_prefix))
                        // Only the suffix gets yellow600; the prefix keeps the Text's gray000
                        // color.
                        withStyle(SpanStyle(color = yellow600)) {
                            append(stringResource(R.string.gamification_max_award_suffix))
                        }
                    },
                    modifier = Modifier.padding(start = 10.dp),
                    color = gray000,
                    fontSize = 12.sp
                )
            }
        }
        BrandButton(
            text = stringResource(R.string.gamification_watch_rewarded_ads),
            modifier = with(scope) {
                // AwardTabFooterConstraints is a singleton, so remember needs no key here.
                Modifier
                    .constrainAs(button, remember { AwardTabFooterConstraints })
            }
        )

        // SideEffect runs its handler after each successful composition, once the column and
        // button above are composed. The remembered handler is reused until scope or channel
        // changes.
        SideEffect(
            remember(scope, channel) {
                AwardTabApplyConstraintSet(scope, start, end, channel)
            }
        )

    }

}
