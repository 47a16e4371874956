/*
 * App-wide channel that passes snackbar contents from callers to whoever collects snackbar.
 */
package com.ralvofen.kinolenta.ui.components.snackbars

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object SnackbarManager {
    private val _snackbar = MutableSharedFlow<AppSnackbarVisuals>()
    val snackbar: SharedFlow<AppSnackbarVisuals> = _snackbar

    /**
     * No replay or buffer: emit waits for current collectors, and visuals are lost when none
     * exist.
     */
    suspend fun show(visuals: AppSnackbarVisuals) {
        _snackbar.emit(visuals)
    }
}
