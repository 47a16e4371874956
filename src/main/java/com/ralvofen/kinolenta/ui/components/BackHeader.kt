/*
 * Draws a full-width dark header bar with a left-arrow icon and a single-line centred title; a tap
 * anywhere on the bar calls onBackClick. The preview shows it with a sample title.
 */
package com.ralvofen.kinolenta.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray000
import com.ralvofen.kinolenta.ui.theme.gray700

@Composable
fun BackHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackClick: () -> Unit = {},
) {
    // Remembered so the same interaction source is kept across recompositions; paired with
    // indication = null below, taps show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // The click handler sits on the whole row, so the title area acts as a back button as well as
    // the arrow.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = gray700)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onBackClick() },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The 8 dp start padding plus the 24 dp icon take 32 dp of width on the left.
        Image(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                )
                .size(24.dp),
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null
        )
        // The 32 dp end padding mirrors the arrow's 8 + 24 dp on the left, so the title centres on
        // the whole bar rather than on the space right of the arrow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // With maxLines = 1, a long title is cut to one line instead of making the bar taller.
            Text(
                text = title,
                color = gray000,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
private fun BackHeaderPreview() {
    BackHeader(
        title = "Заголовок",
    )
}
