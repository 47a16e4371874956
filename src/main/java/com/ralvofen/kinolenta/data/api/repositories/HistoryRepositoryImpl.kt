/*
 * Sends and fetches watch history through HistoryService, attaching the device id, locale and app
 * name from ApiClientConfig to every request. addHistory is fire-and-forget: it starts the request
 * on an IO coroutine, returns at once, and reports the outcome only through debug logs. getHistory
 * instead returns a cold Flow that emits Loading first, then either the mapped page of content or
 * Error.
 */
package com.ralvofen.kinolenta.data.api.repositories

import android.util.Log

import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.requests.HistoryService
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository
import com.ralvofen.kinolenta.domain.utils.DataState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HistoryRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val historyService: HistoryService,
) : HistoryRepository {

    /**
     * Each call builds its own CoroutineScope on Dispatchers.IO that nothing keeps a reference to,
     * so the request runs on after the caller returns. No result or failure ever reaches the
     * caller.
     */
    override fun addHistory(episodeId: Int, time: Int, source: StartWatchEvent.Source) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                    val response =
                        historyService.addHistory(
                            episode = episodeId,
                            deviceId = apiClientConfig.deviceId,
                            acceptLanguage = apiClientConfig.locale(),
                            appName = apiClientConfig.appName,
                            time = time,
                            source = source.key
                        )
                    if (response.isSuccessful) {
                        Log.d(
                            "KinolentaAnalytics", "[API Success] Add to history: " +
                                    "episodeId: $episodeId, time: $time, source: ${source.key}"
                        )
                        // body()!! throws if a successful response has no body. That exception
                        // lands in the catch below and is logged as an API failure.
                        Log.d(this.javaClass.name, response.body()!!.message)
                    } else {
                        Log.d(
                            "KinolentaAnalytics",
                            "[API Failure: Unknown Error] Add to history: " +
                                    "episodeId: $episodeId, time: $time, source: ${source.key}"
                        )
                    }
            } catch (e: Exception) {
                // Any exception from the call or the body access ends up here, logged under the
                // analytics tag with its message.
                Log.d(
                    "KinolentaAnalytics", "[API Failure: ${e.message}] Add to history: " +
                            "episodeId: $episodeId, time: $time, source: ${source.key}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing is requested until the flow is collected, and each collection repeats the request. A
     * null page is passed to the service unchanged.
     */
    override fun getHistory(page: Int?): Flow<DataState<PaginationData<ContentData>>> = flow {
        emit(DataState.Loading)
        try {
            val response =
                historyService.getHistory(
                    deviceId = apiClientConfig.deviceId,
                    acceptLanguage = apiClientConfig.locale(),
                    appName = apiClientConfig.appName,
                    page = page
                )
            if (response.isSuccessful) {
                // A successful response with no body throws here and is turned into Error by the
                // catch.
                val paginationData = response.body()!!.mapToPaginationData()
                emit(DataState.Data(paginationData))

            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            // Network and mapping exceptions alike become a bare Error, so collectors cannot tell
            // the causes apart.
            emit(DataState.Error)
        }
    }
}
