/*
 * App link data arrives as a DataState flow; the share link is a suspending, nullable single read.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.AppInfoData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface LinksRepository {
    fun getLinks(): Flow<DataState<AppInfoData>>
    suspend fun getShareLink(): String?
}
