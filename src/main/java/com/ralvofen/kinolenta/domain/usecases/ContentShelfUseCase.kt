/*
 * Returns collections by absolute index from a cache that grows by one page per call. A cached
 * index returns at once; otherwise the next page is fetched, appended and checked again.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Use case for getting content by position.
 * Loads next pages of content in case of necessity.
 */
class ContentShelfUseCase @Inject constructor(
        private val collectionsContentUseCase: CollectionsContentUseCase
) {
    /**
     * Cache of the loaded items and the page to fetch next; a null next page means there are no
     * more pages.
     */
    private var data = PaginationData<CollectionWithContentData>(emptyList(), 1)


    suspend operator fun invoke(index: Int): CollectionWithContentData? {
        val result = data.items.getOrNull(index)
        if (result != null) {
            return result
        }
        val nextPage = data.nextPage ?: return null

        // Skips Loading states and takes the first settled result; error states and thrown
        // exceptions become null.
        val nextPageData = collectionsContentUseCase(nextPage).filter { it !is DataState.Loading }
                .map {
                    if (it is DataState.Data<PaginationData<CollectionWithContentData>>) {
                        it.item
                    } else {
                        null
                    }
                }
                .catch { emit(null) }
                .first()

        if (nextPageData != null) {
            data = PaginationData(
                    items = data.items + nextPageData.items,
                    nextPage = nextPageData.nextPage
            )
            // Only one page is fetched per call: with 20 items cached and 20 fetched, index 45
            // still gives null.
            return data.items.getOrNull(index)
        }

        // A failed load leaves the cache unchanged, so a later call retries the same page.
        return null
    }

}
