/*
 * Sends like and unlike requests for episodes and keeps a local record of the ids liked or unliked
 * through this instance. Each request records the id first, then calls the service with values
 * from the config and wraps the outcome in a Result. validateLike merges that record with a liked
 * flag supplied by the caller.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.repositories.utils.RemovedAddedList
import com.ralvofen.kinolenta.data.api.requests.EpisodesService
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class EpisodesRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val episodesService: EpisodesService
) : EpisodesRepository {
	/**
	 * Shared by all three methods and created once per repository instance.
	 */
	private val removedAddedList = RemovedAddedList<Int>()
	override suspend fun like(episodeId: Int): Result<Unit> {
		return CoroutineScope(Dispatchers.IO).async {
			try {
				// The id is recorded before the request, so it stays recorded even if the call
				// fails or throws.
				removedAddedList.addToAdded(episodeId)
				val response = episodesService.like(
					episodeId,
					apiClientConfig.deviceId,
					apiClientConfig.locale(),
					apiClientConfig.appName
				)
				// A non-2xx response becomes a failure without an exception, and any thrown error
				// is caught below and returned as a failure.
				return@async if (response.isSuccessful) {
					kotlin.Result.success(Unit)
				} else {
					kotlin.Result.failure(Exception("Like failed"))
				}
			} catch (e: Exception) {
				e.printStackTrace()
				kotlin.Result.failure(e)
			}
		}.await()
	}

	override suspend fun removeLike(episodeId: Int): Result<Unit> {
		return CoroutineScope(Dispatchers.IO).async {
			try {
				removedAddedList.addToRemoved(episodeId)
				val response = episodesService.removeLike(
					episodeId,
					apiClientConfig.deviceId,
					apiClientConfig.locale(),
					apiClientConfig.appName
				)
				return@async if (response.isSuccessful) {
					kotlin.Result.success(Unit)
				} else {
					kotlin.Result.failure(Exception("Remove like failed"))
				}
			} catch (e: Exception) {
				e.printStackTrace()
				kotlin.Result.failure(e)
			}
		}.await()
	}

	override suspend fun validateLike(episodeId: Int, isLiked: Boolean): Boolean {
		// A removal outranks the other sources. With id 7 recorded as removed, the result is false
		// even when isLiked is true.
		return if(removedAddedList.containsRemoved(episodeId)) { //No need to check further, not liked
			false
		} else {
			removedAddedList.containsAdded(episodeId) || isLiked
		}
	}
}
