/*
 * Turns the repository's coin-balance stream into UI state for the wallet screen. Each DataState
 * it collects becomes a WalletUiState, which is published through a read-only StateFlow for the
 * screen to observe.
 */
package com.ralvofen.kinolenta.ui.screens.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val userRepository: UserRepository
): ViewModel() {
    /**
     * Starts as Loading, so observers have a value before the repository emits anything.
     */
    private val _uiState: MutableStateFlow<WalletUiState> = MutableStateFlow(WalletUiState.Loading)
    val uiState: StateFlow<WalletUiState> = _uiState.asStateFlow()

    init {
        // Collection runs in viewModelScope. It begins when the view model is constructed and is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            userRepository.getCoinBalance().collect { state: DataState<Int> ->
                val newState: WalletUiState = when(state) {
                    is DataState.Data -> WalletUiState.Loaded(state.item)
                    DataState.Error -> WalletUiState.Error
                    DataState.Loading -> WalletUiState.Loading
                }

                // StateFlow drops a value equal to its current one, so repeated equal states are
                // not delivered again.
                _uiState.emit(newState)
            }
        }
    }
}
