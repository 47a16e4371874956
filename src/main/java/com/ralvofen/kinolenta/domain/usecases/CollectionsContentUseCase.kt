/*
 * Joins each page of collections with the first content page of every collection in it, producing
 * one paged result. Each state emitted by the collections flow is mapped to a single-value flow.
 * Data triggers one-shot content loads and emits one combined Data, while Loading and Error pass
 * through unchanged.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class CollectionsContentUseCase @Inject constructor(
    private val collectionsRepository: CollectionsRepository
) {
    /**
     * flatMapConcat finishes each inner flow before it takes the next upstream emission. The
     * content loads inside the mapping run one after another, so a page of N collections makes N
     * sequential requests before anything is emitted.
     */
    operator fun invoke(
        page: Int?
    ): Flow<DataState<PaginationData<CollectionWithContentData>>> =
        collectionsRepository.getCollections(page).flatMapConcat { collections ->
            when (collections) {
                is DataState.Data -> {
                    // Collections whose content fails to load are left out
                    val items = collections.item.items
                        .mapNotNull { collection ->
                            collectionsRepository.getCollectionContentOnce(collection.id).getOrNull()
                                ?.let { content ->
                                    CollectionWithContentData(
                                        collection = collection,
                                        canLoadMore = content.nextPage != null,
                                        content = content.items
                                    )
                                }
                        }
                    // nextPage is taken from the collections page, so paging moves over
                    // collections. Each collection's canLoadMore is true only when its content
                    // page has a non-null nextPage.
                    flowOf(
                        DataState.Data(
                            PaginationData(
                                items = items,
                                nextPage = collections.item.nextPage
                            )
                        )
                    )
                }

                // Error and Loading carry no payload and are emitted again as single-value flows.
                DataState.Error -> flowOf(DataState.Error)
                DataState.Loading -> flowOf(DataState.Loading)
            }
        }
}
