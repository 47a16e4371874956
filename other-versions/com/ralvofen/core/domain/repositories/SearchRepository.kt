/*
 * Contract for paged text search over content; SearchUseCase routes only non-empty queries here.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun search(query: String, page: Int?): Flow<DataState<PaginationData<ContentData>>>
}
