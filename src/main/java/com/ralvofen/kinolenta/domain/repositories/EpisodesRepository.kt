/*
 * Episode likes: add and remove return Result, and validateLike returns a plain Boolean.
 */
package com.ralvofen.kinolenta.domain.repositories

interface EpisodesRepository {
    suspend fun validateLike(episodeId: Int, isLiked: Boolean): Boolean
    suspend fun like(episodeId: Int): Result<Unit>
    suspend fun removeLike(episodeId: Int): Result<Unit>
}
