/*
 * Builds pages of collections, each paired with its first page of content: every page of
 * collections from the repository is expanded by fetching each collection's content, one
 * collection after another, before a single combined page is emitted.
 */
package com.ralvofen.core.domain.usecases

import com.ralvofen.core.domain.models.CollectionWithContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.CollectionsRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class CollectionsContentUseCase @Inject constructor(
    private val collectionsRepository: CollectionsRepository
) {
    operator fun invoke(page: Int?): Flow<DataState<PaginationData<CollectionWithContentData>>> {
        // flatMapConcat finishes each inner flow before taking the next state, so combined pages
        // keep the repository's order; Error and Loading pass through unchanged.
        return collectionsRepository.getCollections(page).flatMapConcat { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    val result = ArrayList<CollectionWithContentData>()
                    // Collections whose content fails to load are skipped
                    for (collection in dataState.item.items) {
                        collectionsRepository.getCollectionContentOnce(collection.id).getOrNull()?.let {
                            // The flag is true whenever the content page reports a next page, so
                            // the collection has more content to show.
                            result.add(CollectionWithContentData(collection, it.nextPage != null, it.items))
                        }
                    }
                    // The collections' own next page is kept even when some were dropped; for
                    // example 10 collections with 2 failed fetches gives 8 items and the same next
                    // page.
                    flowOf(DataState.Data(PaginationData(result, dataState.item.nextPage)))
                }

                is DataState.Error -> flowOf(DataState.Error)
                is DataState.Loading -> flowOf(DataState.Loading)
            }
        }
    }
}
