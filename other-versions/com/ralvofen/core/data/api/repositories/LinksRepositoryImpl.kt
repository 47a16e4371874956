/*
 * Fetches the app's links as a flow of load states and keeps the last successful result so later
 * collections can show it at once. Each collection emits the cached value, or Loading if there is
 * none, then calls the links service with the stored bearer token. A failed response or any
 * exception falls back to the cached value, or to Error when nothing is cached.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToAppInfoData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.LinksService
import com.ralvofen.core.domain.models.AppInfoData
import com.ralvofen.core.domain.repositories.LinksRepository
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LinksRepositoryImpl(
    private val linksService: LinksService,
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource,
): LinksRepository {
    /**
     * Shared by every collection of getLinks on this instance and replaced only after a successful
     * response, so a later failure still has data to show.
     */
    private var cachedValue: AppInfoData? = null

    override fun getLinks(): Flow<DataState<AppInfoData>> {
        return flow {
            if (cachedValue != null)
                emit(DataState.Data(cachedValue!!))
            else
                emit(DataState.Loading)

            val token = authLocalSource.getToken()
            try {
                val response = linksService.getLinks(
                    deviceId = apiClientConfig.deviceId,
                    locale = apiClientConfig.locale,
                    origin = apiClientConfig.appName,
                    authorization = "Bearer ${token!!}",
                )
                if (response.isSuccessful){
                    cachedValue = response.body()!!.mapToAppInfoData()
                    emit(DataState.Data(cachedValue!!))
                } else {
                    if (cachedValue != null){
                        emit(DataState.Data(cachedValue!!))
                    } else {
                        emit(DataState.Error)
                    }
                }
            } catch (e: Exception) {
                // With a cache, a failed call makes one collection emit the same cached value
                // twice: once before the request and once here.
                if (cachedValue != null){
                    emit(DataState.Data(cachedValue!!))
                } else {
                    emit(DataState.Error)
                }
            }
        }
    }

}
