package com.ralvofen.kinolenta.ui.screens.languages

/**
 * One-off events from LanguagesViewModel to LanguagesScreen.
 */
sealed interface LanguagesUiEvent {
    data object RestartApp : LanguagesUiEvent
}
