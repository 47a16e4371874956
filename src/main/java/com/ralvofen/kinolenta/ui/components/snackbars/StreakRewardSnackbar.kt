/*
 * Draws the streak-reward snackbar as a dark rounded card with a coin icon stacked above gold
 * reward text. It also provides a preview with sample data.
 */
package com.ralvofen.kinolenta.ui.components.snackbars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.CC0B0B0D
import com.ralvofen.kinolenta.ui.theme.F2BC1A

@Composable
fun StreakRewardSnackbar(data: StreakRewardSnackbarData) {
    // The background has no size of its own, so the card wraps its children, and its width follows
    // the text plus its 24dp side padding.
    Column(
        modifier = Modifier
            .background(
                color = CC0B0B0D,
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 48dp square under 18dp of top padding. The null description treats the icon as
        // decorative, leaving the meaning to the text.
        Image(
            modifier = Modifier
                .padding(top = 18.dp)
                .width(48.dp)
                .height(48.dp),
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null
        )
        // The reward is put straight into the label, so reward 50 renders as "+50 монет". The
        // wider bottom padding balances the icon's top spacing.
        Text(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 24.dp
            ),
            text = "+${data.reward} монет",
            color = F2BC1A,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Preview
@Composable
private fun StreakRewardSnackbarPreview() {
    // Only the reward, 50 here, affects the rendering, because the composable never reads id or
    // duration.
    StreakRewardSnackbar(
        StreakRewardSnackbarData(
            "",
            SnackbarDuration.Long,
            50
        )
    )
}
