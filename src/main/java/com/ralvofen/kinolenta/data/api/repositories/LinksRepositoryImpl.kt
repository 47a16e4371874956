/*
 * Fetches app info from LinksService and keeps the last successfully mapped result in memory, so
 * later calls can fall back to it. getLinks first emits the cached value, or Loading if there is
 * none. It then requests fresh data and emits the new value, the cached one on failure, or Error
 * if nothing was ever cached. getShareLink returns the cached share link without a request when
 * one is present, otherwise it makes the same request and updates the same cache.
 */
package com.ralvofen.kinolenta.data.api.repositories

import android.util.Log
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToAppInfoData
import com.ralvofen.kinolenta.data.api.requests.LinksService
import com.ralvofen.kinolenta.domain.models.AppInfoData
import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LinksRepositoryImpl(
    private val linksService: LinksService,
    private val apiClientConfig: ApiClientConfig
) : LinksRepository {

    /**
     * Shared by both methods and written only after a successful response; it is never cleared, so
     * a later failed request keeps the earlier data.
     */
    private var cachedValue: AppInfoData? = null

    override fun getLinks(): Flow<DataState<AppInfoData>> = flow {
        // Emitting cached data before the request lets a collector show something at once; the
        // request still runs, so with a cache the collector receives Data twice.
        if (cachedValue != null) {
            emit(DataState.Data(cachedValue!!))
        } else {
            emit(DataState.Loading)
        }
        try {

            val response = linksService.getLinks(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if (response.isSuccessful) {
                cachedValue = response.body()!!.mapToAppInfoData()
                emit(DataState.Data(cachedValue!!))
            } else if (cachedValue != null) {
                emit(DataState.Data(cachedValue!!))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            // Any thrown exception, including one from a missing body on a successful response,
            // takes the same cache-or-Error fallback as a non-2xx status.
            Log.d("testLinks","e: ${e.message}")
            if (cachedValue != null) {
                emit(DataState.Data(cachedValue!!))
            } else {
                emit(DataState.Error)
            }
        }
    }

    override suspend fun getShareLink(): String? {

        // A cached result whose shareLink is null is not a hit, so the request is repeated.
        if (cachedValue != null && cachedValue!!.shareLink != null) {
            return cachedValue!!.shareLink
        }
        try {

            val response = linksService.getLinks(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            return if (response.isSuccessful) {
                cachedValue = response.body()!!.mapToAppInfoData()
                cachedValue!!.shareLink
            } else if (cachedValue != null) {
                cachedValue!!.shareLink
            } else {
                null
            }
        } catch (e: Exception) {
            // Exceptions yield null even when a cached value exists, unlike getLinks, which falls
            // back to the cache.
            return null
        }
    }
}
