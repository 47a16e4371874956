/*
 * Renders the profile screen content in fixed states, logged out with no subscriptions or failed,
 * each with a fresh nav controller, and defines the top-up balance button label.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.theme.gray000

@Composable
internal fun ProfileScreenPreviewLoggedOut() {
    val data = ProfileUiState.Data.UserIsNotLoggedIn(
        subscriptions = emptyList(),
        appInfoData = previewAppInfoData()
    )
    // The three empty lambdas make every callback from the content a no-op here.
    ProfileScreenContent(data, rememberNavController(), {}, {}, {})
}

@Composable
fun RowScope.TopUpBalanceButtonText() {
    Text(
        text = stringResource(R.string.profile_top_up_balance),
        color = gray000,
        fontSize = 14.sp
    )
}

@Composable
internal fun ProfileScreenPreviewError() {
    ProfileScreenContent(ProfileUiState.Error, rememberNavController(), {}, {}, {})
}
