/*
 * Contract for paged collections and their content, streamed through load states, plus a one-shot
 * content fetch.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.CollectionData
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface CollectionsRepository {
    fun getCollections(page: Int?): Flow<DataState<PaginationData<CollectionData>>>
    fun getCollectionContent(
        collectionId: Int,
        page: Int?
    ): Flow<DataState<PaginationData<ContentData>>>
    /**
     * Takes no page argument; CollectionsContentUseCase calls it once per collection and drops
     * that collection when it fails.
     */
    suspend fun getCollectionContentOnce(collectionId: Int): Result<PaginationData<ContentData>>
}
