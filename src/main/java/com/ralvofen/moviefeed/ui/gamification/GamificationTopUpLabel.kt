/*
 * Shows the top-up section heading in the gamification list, styled like the subscriptions heading
 * but with a 24dp top gap that separates it from the content above.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralvofen.moviefeed.ui.theme.gray000

@Composable
fun LazyItemScope.GamificationTopUpLabel() {
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = "Пополнить",
        fontSize = 16.sp,
        color = gray000,
        fontWeight = FontWeight.SemiBold,
    )
}
