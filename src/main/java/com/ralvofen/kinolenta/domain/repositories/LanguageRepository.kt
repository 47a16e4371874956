package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.LanguageData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface LanguageRepository {
    suspend fun getLanguages(): Flow<DataState<List<LanguageData>>>
    fun setUserLanguage(code: String)
    /**
     * Always holds a current code, since a StateFlow needs an initial value.
     */
    val userLanguage: StateFlow<String>
}
