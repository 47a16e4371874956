/*
 * Favourites contract: a paged DataState flow of favourite content, plus suspending add, delete
 * and a Boolean validateLike check.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface FavouritesRepository {
    fun getFavourites(page: Int?): Flow<DataState<PaginationData<ContentData>>>
    suspend fun validateLike(contentId: Int, isFavourite: Boolean): Boolean
    /**
     * Both add and delete return an Int inside the Result, not Unit.
     */
    suspend fun addFavourite(contentId: Int): Result<Int>
    suspend fun deleteFavourite(contentId: Int): Result<Int>
}
