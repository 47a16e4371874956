package com.ralvofen.kinolenta.ui.screens.auth

/**
 * One-off events from AuthViewModel to AuthScreen.
 */
sealed interface AuthUiEvent {
    data object LoginSuccess : AuthUiEvent
    data object StartYandexAuth : AuthUiEvent
}
