/*
 * Runs a search request for one page and exposes it as a Flow of DataState. Each collection emits
 * Loading, then exactly one final state: mapped PaginationData on success, an empty page with no
 * next page on HTTP 404, or Error for any other status or thrown exception. The log call runs on
 * every call to search, even if the flow is never collected, and records only the query length.
 */
package com.ralvofen.kinolenta.data.api.repositories

import android.util.Log
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.requests.SearchService
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.repositories.SearchRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val searchService: SearchService,
    private val apiClientConfig: ApiClientConfig
) : SearchRepository {

    /**
     * page is forwarded to the service unchanged, null included.
     */
    override fun search(query: String, page: Int?): Flow<DataState<PaginationData<ContentData>>> {
        Log.d("searchUtil", "отправлен запрос поиска: ${query.length} ")
        // Nothing inside runs until the flow is collected, and each new collector repeats the
        // request.
        return flow {
            emit(DataState.Loading)

            try {
                val response = searchService.search(
                    deviceId = apiClientConfig.deviceId,
                    acceptLanguage = apiClientConfig.locale(),
                    appName = apiClientConfig.appName,
                    query = query,
                    page = page
                )

                if (response.isSuccessful) {
                    emit(
                        DataState.Data(
                            item = response.body()!!.mapToPaginationData()
                        )
                    )
                } else if (response.code() == 404) {
                    // Nothing found: an empty page instead of an error
                    emit(
                        DataState.Data(
                            item = PaginationData<ContentData>(
                                items = listOf(),
                                nextPage = null
                            )
                        )
                    )
                } else {
                    emit(DataState.Error)
                }

            } catch (e: Exception) {
                // Network failures and a missing body on a successful response both surface as
                // Error, with no detail kept.
                emit(DataState.Error)
            }
        }
    }

}
