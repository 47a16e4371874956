/*
 * Models the promo code screen: entering a code, which may follow an error, or the activated code
 * with its coins.
 */
package com.ralvofen.kinolenta.ui.screens.promocode

sealed interface PromoCodeUiState {
    sealed interface InputCode : PromoCodeUiState {
        data object Idle : InputCode

        data object Error : InputCode
    }

    data class PromoCodeActivated(val coins: Int) : PromoCodeUiState
}
