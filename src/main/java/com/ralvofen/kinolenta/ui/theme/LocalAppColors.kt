/*
 * Gives composables the current AppColors. Reading it with no provider above throws an
 * IllegalStateException.
 */
package com.ralvofen.kinolenta.ui.theme

import androidx.compose.runtime.compositionLocalOf

val LocalAppColors = compositionLocalOf<AppColors> {
    error("No AppColors provided")
}
