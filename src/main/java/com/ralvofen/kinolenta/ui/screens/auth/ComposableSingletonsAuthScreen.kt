package com.ralvofen.kinolenta.ui.screens.auth

import androidx.compose.runtime.Composable

// Auth screen content with a no-op network click handler
internal val authScreenContentLambda: @Composable () -> Unit = {
    AuthScreenContent { _ ->
    }
}
