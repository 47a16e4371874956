/*
 * Describes what the language picker shows: loading, a list, or failure.
 */
package com.ralvofen.kinolenta.ui.screens.languages

import com.ralvofen.kinolenta.domain.models.LanguageData

sealed interface LanguagesUiState {
    data object Loading : LanguagesUiState

    /**
     * selectedIndex is -1 when no language matches.
     */
    data class Data(
        val languages: List<LanguageData>,
        val selectedIndex: Int
    ) : LanguagesUiState

    data object Error : LanguagesUiState
}
