/*
 * Contract for the content catalogue: paged content and episode lists as streams of load states,
 * plus one-shot detail and next-title lookups.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.EpisodeData
import com.ralvofen.core.domain.models.NextTitleData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ContentsRepository {
    /**
     * SearchUseCase falls back to this list when its query is null or empty.
     */
    fun getContents(page: Int?): Flow<DataState<PaginationData<ContentData>>>
    suspend fun getContentDetails(id: Int): Result<ContentData>
    suspend fun getNextTitle(): NextTitleData
    fun getContentEpisodes(id: Int, page: Int?): Flow<DataState<PaginationData<EpisodeData>>>
}
