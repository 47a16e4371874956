/*
 * Runs sign-in through AuthUseCase on the view model's scope and reports success to the screen as
 * a one-off event on a shared flow.
 */
package com.ralvofen.kinolenta.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import com.ralvofen.kinolenta.domain.usecases.AuthUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authUseCase: AuthUseCase
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<AuthUiEvent>()
    val uiEvent: SharedFlow<AuthUiEvent> = _uiEvent.asSharedFlow()

    fun auth(authNetwork: AuthNetwork, token: String? = null) {
        viewModelScope.launch {
            val result = authUseCase.auth(authNetwork, token)
            // Failures emit nothing, so the screen gets no signal for them.
            if (result.isSuccess) {
                _uiEvent.emit(AuthUiEvent.LoginSuccess)
            }
        }
    }

}
