/*
 * Fills the available space and, when visuals are given, centres the matching custom snackbar
 * inside it. With null visuals only the empty full-size box is drawn.
 */
package com.ralvofen.kinolenta.ui.components.snackbars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AppSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    visuals: AppSnackbarVisuals? = null
) {
    Box(modifier.fillMaxSize()) {
        visuals?.let {
            Box(Modifier.align(Alignment.Center)) {
                // Only StreakRewardSnackbarData has a branch, so any other subtype leaves the
                // centred box empty.
                when (visuals) {
                    is StreakRewardSnackbarData -> StreakRewardSnackbar(visuals)
                }
            }
        }
    }
}
