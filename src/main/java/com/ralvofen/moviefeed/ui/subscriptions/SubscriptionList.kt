/*
 * Shows a list of subscriptions, each as a fixed-height card with a cropped background image, the
 * title at the left and the price at the right. SubscriptionList feeds each SubscriptionData to
 * SubscriptionCard inside a lazy list whose height is capped, so a long list scrolls and a short
 * list takes only the space it needs.
 */
package com.ralvofen.moviefeed.ui.subscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.moviefeed.ui.theme.gray000

@Composable
fun SubscriptionCard(subscription: SubscriptionData) {
    // The Box has a fixed 52dp height, and the image only matches the parent's size, so the image
    // never makes the card taller.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(52.dp),
    ) {
                // Background image
                AsyncImage(
                    model = subscription.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )

                // The Row is declared after the image in the same Box, so the texts are drawn on
                // top of it.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = subscription.title,
                        modifier = Modifier.padding(start = 10.dp),
                        color = gray000,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The weighted Spacer gets only the width left after both texts are measured,
                    // which pushes the price to the right edge. If the texts fill the row, it gets
                    // zero width.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = subscription.price,
                        modifier = Modifier.padding(end = 10.dp),
                        color = gray000,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                }

}

@Composable
fun SubscriptionList(subscriptions: List<SubscriptionData>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 256dp cap fits about 4.9 cards of 52dp each (256 / 52), so a sixth card needs
        // scrolling. With fewer items the list is only as tall as its cards.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 256.dp),
        ) {
            // The index is ignored, and no key is given, so items are keyed by their position in
            // the list.
            itemsIndexed(
                subscriptions,
            ) { _, sub ->
                SubscriptionCard(sub )
            }
        }
    }
}
