/*
 * Drives the promo-code screen: it starts in the idle input state and maps each repository
 * activation result to either an input error or an activated state holding the returned value.
 */
package com.ralvofen.kinolenta.ui.screens.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.repositories.PromoCodesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    private val promoCodesRepository: PromoCodesRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow<PromoCodeUiState>(PromoCodeUiState.InputCode.Idle)
    val uiState: StateFlow<PromoCodeUiState> = _uiState.asStateFlow()

    fun activatePromoCode(code: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so overlapping calls may both run and the last
            // to finish sets the state.
            val result = promoCodesRepository.activate(code)
            if (result.isFailure) {
                _uiState.emit(PromoCodeUiState.InputCode.Error)
            } else if (result.exceptionOrNull() == null) {
                // Success is already known here, so getOrThrow returns the value without throwing.
                val value = result.getOrThrow()
                _uiState.emit(PromoCodeUiState.PromoCodeActivated(value))
            } else _uiState.emit(PromoCodeUiState.InputCode.Error)
        }
    }
}
