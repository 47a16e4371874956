/*
 * Loads coin packages as a cold Flow of DataState. Each collection emits Loading first, then
 * either the mapped data or Error, and any failure ends as Error rather than as a thrown
 * exception.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToCoinPackagesData
import com.ralvofen.kinolenta.data.api.requests.CoinPackagesService
import com.ralvofen.kinolenta.domain.models.CoinPackagesData
import com.ralvofen.kinolenta.domain.repositories.CoinPackagesRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoinPackagesRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val coinPackagesService: CoinPackagesService,
) : CoinPackagesRepository {

    override fun getCoinPackages(): Flow<DataState<CoinPackagesData>> = flow {
        emit(DataState.Loading)

        try {
            // Device id, locale and app name are read from ApiClientConfig on each collection, not
            // when the repository is built.
            val packages = coinPackagesService.getCoinPackages(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName,
            )

            // A non-successful HTTP status becomes Error. On success the body is forced non-null,
            // so a null body throws into the catch below and also ends as Error.
            if (packages.isSuccessful) {
                emit(DataState.Data(packages.body()!!.mapToCoinPackagesData()))
            } else {
                emit(DataState.Error)
            }

        } catch (e: Exception) {
            // Network, parsing and mapping exceptions are logged and then turned into Error, so
            // collectors never see them thrown.
            e.printStackTrace()
            emit(DataState.Error)
        }
    }
}
