/*
 * Watch history: an episode is recorded with a time and an analytics source, and history is read
 * back as paged content.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface HistoryRepository {
    /**
     * Neither suspending nor returning a value, so callers get no success or failure signal from
     * this call.
     */
    fun addHistory(episodeId: Int, time: Int, source: StartWatchEvent.Source)
    fun getHistory(page: Int?): Flow<DataState<PaginationData<ContentData>>>
}
