/*
 * Collection listing contract with two paged DataState flows, one for collections and one for a
 * collection's content, plus a one-shot content load.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.CollectionData
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface CollectionsRepository {
    fun getCollections(page: Int?): Flow<DataState<PaginationData<CollectionData>>>
    fun getCollectionContent(collectionId: Int, page: Int?): Flow<DataState<PaginationData<ContentData>>>
    /**
     * Takes no page argument and returns a Result instead of a flow; CollectionsContentUseCase
     * uses this to attach content to each collection.
     */
    suspend fun getCollectionContentOnce(collectionId: Int): Result<PaginationData<ContentData>>
}
