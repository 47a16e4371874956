/*
 * Turns the repository's language stream into screen state and keeps track of which language code
 * is chosen. The init block collects the stream while the ViewModel scope is alive and maps each
 * emission to a state. setLanguage stores the new code, recomputes the index against the current
 * list and passes the code to the repository.
 */
package com.ralvofen.moviefeed.ui.languages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.core.domain.repositories.LanguageRepository
import com.ralvofen.core.domain.utils.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LanguagesViewModel @Inject constructor(
    private val languageRepository: LanguageRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow<LanguagesUiState>(LanguagesUiState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * Starts as "ru". Every later list emission looks this code up, so a choice made before the
     * data arrives still takes effect.
     */
    private var languageCode = "ru"

    init {
        viewModelScope.launch {
            languageRepository.getLanguages().collect { languagesStatus ->
                val newUiState = when (languagesStatus) {
                    is DataState.Data -> {
                        val languages = languagesStatus.item
                        // Yields -1 if the list has no entry for the chosen code.
                        val selectedIndex = languages.indexOfFirst { it.code == languageCode }
                        LanguagesUiState.Data(
                            languages = languages,
                            selectedIndex = selectedIndex
                        )
                    }

                    is DataState.Error -> LanguagesUiState.Error

                    is DataState.Loading -> LanguagesUiState.Loading
                }

                _uiState.value = newUiState
            }
        }
    }

    fun setLanguage(code: String) {
        languageCode = code

        val uiStateValue = _uiState.value
        // Only a loaded state is patched here. While loading or failed, the stored code is applied
        // when the next Data emission arrives. The repository is called in every case.
        if (uiStateValue is LanguagesUiState.Data) {
            val newSelectedIndex = uiStateValue.languages.indexOfFirst { it.code == code }
            _uiState.value = uiStateValue.copy(selectedIndex = newSelectedIndex)
        }

        languageRepository.setUserLanguage(code)
    }
}
