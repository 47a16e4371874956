/*
 * Shows the balance heading of the gamification list as 16sp gray000 text taken from a string
 * resource.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.ralvofen.kinolenta.R
import com.ralvofen.moviefeed.ui.theme.gray000

@Composable
fun LazyItemScope.GamificationBalanceLabel() {
    Text(
        text = stringResource(R.string.gamification_screen_balance),
        fontSize = 16.sp,
        color = gray000,
    )
}
