/*
 * Shows the wallet content in its loaded state with a balance of 2000 and callbacks that do
 * nothing.
 */
package com.ralvofen.kinolenta.ui.screens.wallet

import androidx.compose.runtime.Composable

internal val WalletScreenPreviewLambda: @Composable () -> Unit = {
    WalletScreenContent(
        state = WalletUiState.Loaded(2000),
        onBackClicked = {},
        navigateToTransactions = {}
    )
}
