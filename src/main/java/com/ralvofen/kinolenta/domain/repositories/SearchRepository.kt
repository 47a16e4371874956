/*
 * Paged search: each query and page pair yields its own DataState flow of content.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun search(query: String, page: Int?): Flow<DataState<PaginationData<ContentData>>>
}
