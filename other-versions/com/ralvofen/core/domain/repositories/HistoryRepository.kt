/*
 * Exposes history entries as paged content items, with each page streamed through load states.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface HistoryRepository {
    fun getHistory(page: Int?): Flow<DataState<PaginationData<ContentData>>>
}
