/*
 * Fetches the collections list and one collection's content from a remote service, returning a
 * Result or a flow of loading, data and error states. Every request carries the device id, locale
 * and app name taken from the client config. A successful response body is mapped to pagination
 * data. The one-shot call turns a failed status or any thrown exception into a failed Result. Each
 * flow emits Loading first, then a single Data or Error.
 */
package com.ralvofen.kinolenta.data.api.repositories

import android.util.Log
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.requests.CollectionsService
import com.ralvofen.kinolenta.domain.models.CollectionData
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class CollectionsRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val collectionsService: CollectionsService,
) : CollectionsRepository {

    override suspend fun getCollectionContentOnce(collectionId: Int): Result<PaginationData<ContentData>> = try {
        // The numeric collection id is sent as a string, and no page is passed here.
        val response = collectionsService.getCollectionContent(
            id = collectionId.toString(),
            deviceId = apiClientConfig.deviceId,
            acceptLanguage = apiClientConfig.locale(),
            appName = apiClientConfig.appName
        )

        if (response.isSuccessful) {
            // A successful response with a null body throws at the non-null assertion, and the
            // catch below turns that into a failed Result.
            Result.success(response.body()!!.mapToPaginationData())
        } else {
            Result.failure(Exception("Get collection content failed"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override fun getCollectionContent(
        collectionId: Int,
        page: Int?
    ): Flow<DataState<PaginationData<ContentData>>> = flow {
        emit(DataState.Loading)

        try {
            val response = collectionsService.getCollectionContent(
                id = collectionId.toString(),
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName,
                page = page
            )

            if (response.isSuccessful) {
                // A null body throws here as well and ends up as Error through the catch below.
                val parsedData = response.body()!!.mapToPaginationData()
                emit(DataState.Data(parsedData))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            emit(DataState.Error)
        }
    }

    override fun getCollections(
        page: Int?
    ): Flow<DataState<PaginationData<CollectionData>>> = flow {
        val response = collectionsService.getCollections(
            deviceId = apiClientConfig.deviceId,
            acceptLanguage = apiClientConfig.locale(),
            appName = apiClientConfig.appName,
            page = page
        )

        if (response.isSuccessful) {
            response.body()!!.mapToPaginationData().let {
                emit(DataState.Data(it))
            }
        } else {
            emit(DataState.Error)
        }
    }.onStart { emit(DataState.Loading) }
        .catch { exception ->
            Log.d(
                "CollectionsRepository",
                "getCollections: ${exception.message} exception: ${exception} stackTrace: ${exception.stackTrace}"
            )
            // The exception is logged before Error is emitted, so the flow completes normally
            // rather than rethrowing.
            emit(DataState.Error)
        }
}
