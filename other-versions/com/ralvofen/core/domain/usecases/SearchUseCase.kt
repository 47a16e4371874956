/*
 * Chooses the content source for a list screen: the plain catalogue when there is no query,
 * otherwise search results, with both paged the same way.
 */
package com.ralvofen.core.domain.usecases

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.ContentsRepository
import com.ralvofen.core.domain.repositories.SearchRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchUseCase @Inject constructor(
    private val contentsRepository: ContentsRepository,
    private val searchRepository: SearchRepository
) {
    operator fun invoke(
        page: Int?,
        query: String?
    ): Flow<DataState<PaginationData<ContentData>>> {
        // Null and empty both count as no query, while a blank string such as a single space still
        // goes to search.
        return if (query.isNullOrEmpty()) {
            contentsRepository.getContents(page)
        } else {
            searchRepository.search(query, page)
        }
    }
}
