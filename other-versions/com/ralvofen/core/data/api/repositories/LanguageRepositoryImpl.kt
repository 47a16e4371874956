/*
 * Supplies the language list as a cold flow of load states and keeps the user's chosen language
 * code in memory. Each collection of getLanguages sends the device id, locale and app name from
 * the client config, emits Loading, then the mapped list or Error.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToLanguageData
import com.ralvofen.core.data.api.requests.LanguageService
import com.ralvofen.core.domain.models.LanguageData
import com.ralvofen.core.domain.repositories.LanguageRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LanguageRepositoryImpl @Inject constructor(
    private val languageService: LanguageService,
    private val apiClientConfig: ApiClientConfig,
): LanguageRepository {
    /**
     * Held only in memory: it starts as "ru" for each new instance, and collectors of
     * getUserLanguage see every change made through setUserLanguage.
     */
    private val locale = MutableStateFlow("ru")

    override suspend fun getLanguages(): Flow<DataState<List<LanguageData>>> = flow {
        emit(DataState.Loading)

        try {
            val response = languageService.getLanguages(
                deviceId = apiClientConfig.deviceId,
                locale = apiClientConfig.locale,
                origin = apiClientConfig.appName,
            )
            if (response.isSuccessful) {
                // A null body on a successful response throws here and is caught below, so it also
                // ends as Error.
                emit(DataState.Data(response.body()!!.mapToLanguageData()))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.Error)
        }
    }

    override fun getUserLanguage(): StateFlow<String> = locale

    override fun setUserLanguage(code: String) { locale.value = code }
}
