/*
 * Fetches a page of history entries and exposes the outcome as a cold flow. The request carries
 * the stored token as a Bearer header, plus the device id, locale and app name from the client
 * config. Collectors see Loading and then either Data, holding the mapped pagination data, or
 * Error.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToPaginationData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.HistoryService
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.HistoryRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HistoryRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val historyService: HistoryService,
    private val authLocalSource: AuthLocalSource
) : HistoryRepository {

    override fun getHistory(page: Int?): Flow<DataState<PaginationData<ContentData>>> =
        flow {
            emit(DataState.Loading)
            // The token is read outside the try, so an exception from getToken fails the flow
            // itself. A null token only throws at the !! below and is emitted as Error.
            val token = authLocalSource.getToken()
            try {
                with(
                    historyService.getHistory(
                        apiClientConfig.deviceId,
                        apiClientConfig.locale,
                        apiClientConfig.appName,
                        token = "Bearer ${token!!}",
                        page = page
                    )
                ) {
                    if (isSuccessful) {
                        // A null body on a successful response throws here and ends as Error.
                        with(body()!!) {
                            val data = mapToPaginationData()
                            emit(DataState.Data(data))
                        }
                    } else {
                        // A response that is not successful gives the same Error as a thrown
                        // exception, so collectors cannot tell them apart.
                        emit(DataState.Error)
                    }
                }
            } catch (e: Exception) {
                emit(DataState.Error)
            }
        }
}
