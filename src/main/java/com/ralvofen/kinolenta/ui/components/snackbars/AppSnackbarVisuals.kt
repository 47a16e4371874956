/*
 * Common contract for custom snackbar contents: an identifier and a display duration.
 */
package com.ralvofen.kinolenta.ui.components.snackbars

import androidx.compose.material3.SnackbarDuration

sealed interface AppSnackbarVisuals {
    val id: String
    val duration: SnackbarDuration
}
