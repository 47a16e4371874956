/*
 * Fetches the list of collections and the paged content of one collection from the remote
 * collections service, returning each page as PaginationData. Every call reads the stored token
 * from the local auth source and sends it as a Bearer credential, along with the device id, locale
 * and app name from the shared client config. The two Flow methods emit Loading before the
 * request, then one Data or one Error. The suspend variant returns a Result wrapping either the
 * page or the caught exception.
 */
package com.ralvofen.core.data.api.repositories

import android.util.Log

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToPaginationData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.CollectionsService
import com.ralvofen.core.domain.models.CollectionData
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.CollectionsRepository
import com.ralvofen.core.domain.utils.DataState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CollectionsRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource,
    private val collectionsService: CollectionsService,
) : CollectionsRepository {

    /**
     * A null page is passed unchanged to the service call.
     */
    override fun getCollections(page: Int?): Flow<DataState<PaginationData<CollectionData>>> = flow {
        emit(DataState.Loading)
        // A null token is not rejected here. The token!! inside the try throws, and the catch
        // turns that into an emitted Error.
        val token = authLocalSource.getToken()
        try {
            val request = collectionsService.getCollections(
                apiClientConfig.deviceId,
                apiClientConfig.locale,
                apiClientConfig.appName,
                "Bearer ${token!!}",
                page,
            )
            // A non-2xx response emits Error without logging. A successful response with a null
            // body fails at body()!!, and the catch handles it.
            if (request.isSuccessful) {
                val data = request.body()!!
                emit(DataState.Data(data.mapToPaginationData()))
            } else emit(DataState.Error)
        } catch (e: Exception) {
            // Only this method logs failures. getCollectionContent emits Error silently.
            Log.d(
                "CollectionsRepository",
                "getCollections: " +
                        "${e.message} " +
                        "exception: $e " +
                        "stackTrace: ${e.stackTrace}",
            )
            emit(DataState.Error)
        }
    }

    override fun getCollectionContent(
        collectionId: Int,
        page: Int?,
    ): Flow<DataState<PaginationData<ContentData>>> = flow {
        emit(DataState.Loading)
        val token = authLocalSource.getToken()
        try {
            // The numeric id is sent as its decimal string, so collection 42 becomes "42".
            val request = collectionsService.getCollectionContent(
                collectionId.toString(),
                apiClientConfig.deviceId,
                apiClientConfig.locale,
                apiClientConfig.appName,
                "Bearer ${token!!}",
                page,
            )
            if (request.isSuccessful) {
                val data = request.body()!!
                emit(DataState.Data(data.mapToPaginationData()))
            } else emit(DataState.Error)
        } catch (e: Exception) {
            emit(DataState.Error)
        }
    }

    override suspend fun getCollectionContentOnce(
        collectionId: Int,
    ): Result<PaginationData<ContentData>> {
        return try {
            // Here the token read sits inside the try, so any exception it throws also becomes a
            // failed Result.
            val token = authLocalSource.getToken()
            // No page argument is passed, unlike the Flow variant.
            val request = collectionsService.getCollectionContent(
                collectionId.toString(),
                apiClientConfig.deviceId,
                apiClientConfig.locale,
                apiClientConfig.appName,
                "Bearer ${token!!}",
            )
            if (request.isSuccessful) {
                val data = request.body()!!
                Result.success(data.mapToPaginationData())
            } else {
                // An unsuccessful HTTP response yields a generic exception that carries no status
                // code or body.
                Result.failure(Exception("Get collection content failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
