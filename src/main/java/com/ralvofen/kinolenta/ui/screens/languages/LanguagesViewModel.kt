/*
 * Turns the repository's language list into screen state and handles the user's pick. On creation
 * it collects the languages flow, maps each DataState to the matching LanguagesUiState and marks
 * the saved language as selected. Picking a language updates the selection at once and stores the
 * code locally. It then passes the code to the user repository and emits a restart event.
 */
package com.ralvofen.kinolenta.ui.screens.languages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.repositories.LanguageRepository
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LanguagesViewModel @Inject constructor(
    private val languageRepository: LanguageRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<LanguagesUiState> =
        MutableStateFlow(LanguagesUiState.Loading)
    val uiState: StateFlow<LanguagesUiState> = _uiState.asStateFlow()

    /**
     * Has no replay, so a RestartApp emitted while nothing collects is lost to later collectors.
     */
    private val _uiEvents = MutableSharedFlow<LanguagesUiEvent>()
    val uiEvents: SharedFlow<LanguagesUiEvent> = _uiEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            languageRepository.getLanguages().collect { data ->
                _uiState.value = when (data) {
                    is DataState.Data -> LanguagesUiState.Data(
                        languages = data.item,
                        selectedIndex = data.item.indexOfFirst {
                            // Reads the saved code on each Data emission; if no language matches
                            // it, indexOfFirst yields -1.
                            it.code == settingsRepository.userLanguage
                        }
                    )
                    is DataState.Error -> LanguagesUiState.Error
                    is DataState.Loading -> LanguagesUiState.Loading
                }
            }
        }
    }

    fun setLanguage(code: String) {
        (_uiState.value as? LanguagesUiState.Data)?.let { data ->
            _uiState.value = data.copy(selectedIndex = data.languages.indexOfFirst { language ->
                language.code == code
            })
        }
        settingsRepository.userLanguage = code
        viewModelScope.launch {
            userRepository.updateLanguage(code)
            // Runs only after updateLanguage returns; if that call throws, no restart event is
            // emitted.
            _uiEvents.emit(LanguagesUiEvent.RestartApp)
        }
    }

}
