/*
 * Fetches the list of available languages with the same device id, locale and app name headers
 * used by the other repositories. The result is wrapped in DataState: collectors see Loading
 * first, then either the mapped list or Error.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToLanguageData
import com.ralvofen.kinolenta.data.api.requests.LanguageService
import com.ralvofen.kinolenta.domain.models.LanguageData
import com.ralvofen.kinolenta.domain.repositories.LanguageRepository
import com.ralvofen.kinolenta.domain.utils.DataState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LanguageRepositoryImpl @Inject constructor(
    private val languageService: LanguageService,
    private val apiClientConfig: ApiClientConfig
) : LanguageRepository {
    /**
     * Although declared suspend, this only builds the flow. The network call happens when the flow
     * is collected, not when this is called.
     */
    override suspend fun getLanguages(): Flow<DataState<List<LanguageData>>> = flow {
        emit(DataState.Loading)
        try {
            val response =
                languageService.getLanguages(
                    deviceId = apiClientConfig.deviceId,
                    locale = apiClientConfig.locale(),
                    clientApp = apiClientConfig.appName
                )
            if (response.isSuccessful) {
                val languages = response.body()!!.mapToLanguageData()
                emit(DataState.Data(languages))

            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            // The stack trace is printed for debugging, but collectors get only a bare Error with
            // no detail.
            e.printStackTrace()
            emit(DataState.Error)
        }
    }
}
