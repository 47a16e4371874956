/*
 * Contract for the user's favourites: a paged stream of content plus add and delete calls, each
 * reporting an Int or a failure through Result.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface FavouritesRepository {
    fun getFavourites(page: Int?): Flow<DataState<PaginationData<ContentData>>>
    suspend fun addFavourite(contentId: Int): Result<Int>
    suspend fun deleteFavourite(contentId: Int): Result<Int>
}
