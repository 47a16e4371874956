/*
 * Describes the languages screen as loading, failed, or a loaded list plus the selected entry's
 * index.
 */
package com.ralvofen.moviefeed.ui.languages

import com.ralvofen.core.domain.models.LanguageData

sealed interface LanguagesUiState {
    data object Loading : LanguagesUiState
    data object Error : LanguagesUiState
    data class Data(
        val languages: List<LanguageData>,
        val selectedIndex: Int
    ) : LanguagesUiState
}
