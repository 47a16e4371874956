/*
 * Content access: a paged DataState flow for content lists and for a title's episodes, plus
 * suspending detail and next-title lookups.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.domain.models.NextTitleData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ContentsRepository {
    fun getContents(page: Int?): Flow<DataState<PaginationData<ContentData>>>
    suspend fun getContentDetails(id: Int): Result<ContentData>
    /**
     * Returns a nullable value instead of a Result, so callers must handle null.
     */
    suspend fun getNextTitle(): NextTitleData?
    fun getContentEpisodes(id: Int, page: Int?): Flow<DataState<PaginationData<EpisodeData>>>
}
