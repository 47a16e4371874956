/*
 * Chooses the source for paginated content: the plain listing when there is no query, otherwise
 * search results, both as a flow of data states.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.SearchRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchUseCase @Inject constructor(
    private val contentsRepository: ContentsRepository,
    private val searchRepository: SearchRepository) {
    operator fun invoke(page: Int?, query: String?): Flow<DataState<PaginationData<ContentData>>> {
        // A null or empty query falls back to the plain listing; the page is passed through
        // unchanged, including null.
        return if (query.isNullOrEmpty()) contentsRepository.getContents(page) else searchRepository.search(query, page)
    }
}
