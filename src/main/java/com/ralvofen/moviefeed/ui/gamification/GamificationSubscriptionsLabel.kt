/*
 * Shows the subscriptions section heading in the gamification list, styled like the balance label
 * but semibold, with 8dp of space above it.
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
fun LazyItemScope.GamificationSubscriptionsLabel() {
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = "Подписки",
        fontSize = 16.sp,
        color = gray000,
        fontWeight = FontWeight.SemiBold,
    )
}
