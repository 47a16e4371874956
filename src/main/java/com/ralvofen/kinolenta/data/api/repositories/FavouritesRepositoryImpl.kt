/*
 * Adds, removes and lists favourite content through a remote service, keeping an in-memory record
 * of the IDs touched through this instance. Add and delete record the ID first, then call the
 * service on an IO coroutine and turn the HTTP outcome into a Result. getFavourites emits Loading,
 * then Data or Error. validateLike combines the recorded IDs with the caller's flag.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.repositories.utils.RemovedAddedList
import com.ralvofen.kinolenta.data.api.requests.FavouritesService
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import com.ralvofen.kinolenta.domain.utils.DataState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavouritesRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val favouritesService: FavouritesService
) : FavouritesRepository {

    /**
     * Written by addFavourite and deleteFavourite and read by validateLike; it lives as long as
     * this repository instance.
     */
    private val removedAddedList = RemovedAddedList<Int>()

    override suspend fun addFavourite(contentId: Int): Result<Int> {
        val deferred = CoroutineScope(Dispatchers.IO).async {
            // Recorded before the request, so validateLike counts the ID as added even if the call
            // later fails.
            removedAddedList.addToAdded(contentId)
            try {
                val response = favouritesService.addFavourite(
                    contentId,
                    apiClientConfig.deviceId,
                    apiClientConfig.locale(),
                    apiClientConfig.appName
                )
                // The content ID comes from the response body; a non-success status becomes a
                // failure.
                if (response.isSuccessful) Result.success(response.body()!!.data.contentId)
                else Result.failure(Exception("Add favourite failed"))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        // Suspends the caller until the IO block finishes.
        return deferred.await()
    }

    override suspend fun deleteFavourite(contentId: Int): Result<Int> {
        val deferred = CoroutineScope(Dispatchers.IO).async {
            // Recorded before the request, so a failed delete still counts as removed.
            removedAddedList.addToRemoved(contentId)
            try {
                val response = favouritesService.deleteFavourite(
                    contentId,
                    apiClientConfig.deviceId,
                    apiClientConfig.locale(),
                    apiClientConfig.appName
                )
                if (response.isSuccessful) Result.success(response.body()!!.data.contentId)
                else Result.failure(Exception("Delete favourite failed"))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        return deferred.await()
    }

    override fun getFavourites(page: Int?): Flow<DataState<PaginationData<ContentData>>> = flow {
        // Loading comes first, then exactly one Data or Error.
        emit(DataState.Loading)
        try {
            val response = favouritesService.getFavourites(
                apiClientConfig.deviceId,
                apiClientConfig.locale(),
                apiClientConfig.appName,
                page
            )
            if (response.isSuccessful) {
                emit(DataState.Data(response.body()!!.mapToPaginationData()))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            // Thrown exceptions give the same Error as a non-success status.
            emit(DataState.Error)
        }
    }

    override suspend fun validateLike(contentId: Int, isFavourite: Boolean): Boolean {
        // Removal wins: ID removed with isFavourite true gives false; ID added with isFavourite
        // false gives true; otherwise isFavourite decides.
        return when {
            removedAddedList.containsRemoved(contentId) -> false
            removedAddedList.containsAdded(contentId) || isFavourite -> true
            else -> false
        }
    }
}
