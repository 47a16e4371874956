/*
 * Wallet screen states: loading, a loaded coin count, or an error.
 */
package com.ralvofen.kinolenta.ui.screens.wallet

sealed interface WalletUiState {
    data object Loading : WalletUiState

    data class Loaded(val coins: Int) : WalletUiState

    data object Error : WalletUiState
}
