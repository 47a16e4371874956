/*
 * Contract for fetching language entries as a flow of DataState-wrapped lists.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.LanguageData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface LanguageRepository {
    /**
     * Callers must be in a coroutine; each emitted value wraps a list in DataState.
     */
    suspend fun getLanguages(): Flow<DataState<List<LanguageData>>>
}
