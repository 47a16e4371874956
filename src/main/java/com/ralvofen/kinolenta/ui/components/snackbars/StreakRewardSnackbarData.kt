/*
 * Carries the coin reward for the streak snackbar alongside the shared id and duration.
 */
package com.ralvofen.kinolenta.ui.components.snackbars

import androidx.compose.material3.SnackbarDuration

data class StreakRewardSnackbarData(
    override val id: String,
    override val duration: SnackbarDuration,
    val reward: Int
) : AppSnackbarVisuals
