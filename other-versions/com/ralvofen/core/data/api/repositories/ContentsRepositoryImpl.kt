/*
 * Fetches content pages, episode pages, the next title and content details from ContentsService
 * and maps the replies to domain models. Each request sends the device id, locale and app name
 * from ApiClientConfig, plus a bearer token read from AuthLocalSource. The two paging methods
 * return cold flows that emit Loading first and then one Data or Error. The two suspend methods
 * return a nullable value or a Result instead of throwing.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToContentData
import com.ralvofen.core.data.api.dto.mapToNextTitleData
import com.ralvofen.core.data.api.dto.mapToPaginationData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.ContentsService
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.EpisodeData
import com.ralvofen.core.domain.models.NextTitleData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.ContentsRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentsRepositoryImpl @Inject constructor(
    private val contentsService: ContentsService,
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource,
) : ContentsRepository {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request. The token
     * is read before the try, so only the call and the mapping are turned into Error. A null token
     * makes the !! throw inside the try, which also yields Error.
     */
    override fun getContents(page: Int?): Flow<DataState<PaginationData<ContentData>>> =
        flow {
            emit(DataState.Loading)
            val token = authLocalSource.getToken()
            try {
                val response = contentsService.getContents(
                    deviceId = apiClientConfig.getDeviceId(),
                    language = apiClientConfig.getLocale(),
                    channel = apiClientConfig.getAppName(),
                    token = "Bearer ${token!!}",
                    page = page
                )
                if (response.isSuccessful) {
                    // A successful reply with no body makes the !! throw, and the catch turns that
                    // into Error.
                    val result = response.body()!!.mapToPaginationData(true)
                    emit(DataState.Data(result))
                } else {
                    emit(DataState.Error)
                }
            } catch (e: Exception) {
                emit(DataState.Error)
            }
        }

    /**
     * A null token, a thrown exception, a non-success status and an empty body all return null, so
     * callers cannot tell these cases apart.
     */
    override suspend fun getNextTitle(): NextTitleData? =
        try {
            val token = authLocalSource.getToken()
            val response = contentsService.getNextTitle(
                deviceId = apiClientConfig.getDeviceId(),
                language = apiClientConfig.getLocale(),
                channel = apiClientConfig.getAppName(),
                token = "Bearer ${token!!}"
            )
            if (response.isSuccessful)
                response.body()?.mapToNextTitleData()
            else null
        } catch (e: Exception) {
            null
        }


    /**
     * Follows the same steps as getContents, but also sends the content id and calls the mapper
     * without an argument.
     */
    override fun getContentEpisodes(
        id: Int,
        page: Int?
    ): Flow<DataState<PaginationData<EpisodeData>>> = flow {
        emit(DataState.Loading)
        val token = authLocalSource.getToken()
        try {
            val response = contentsService.getContentEpisodes(
                deviceId = apiClientConfig.getDeviceId(),
                language = apiClientConfig.getLocale(),
                channel = apiClientConfig.getAppName(),
                token = "Bearer ${token!!}",
                id = id,
                page = page
            )
            if (response.isSuccessful) {
                val result = response.body()!!.mapToPaginationData()
                emit(DataState.Data(result))
            } else {
                emit(DataState.Error)
            }
        } catch (e: Exception) {
            emit(DataState.Error)
        }
    }

    /**
     * A non-success status fails with the HTTP reason message. A thrown exception, including one
     * from a null token or an empty body, fails with that exception itself.
     */
    override suspend fun getContentDetails(id: Int): Result<ContentData> =
        try {
            val token = authLocalSource.getToken()
            val response = contentsService.getContentDetails(
                deviceId = apiClientConfig.getDeviceId(),
                language = apiClientConfig.getLocale(),
                channel = apiClientConfig.getAppName(),
                token = "Bearer ${token!!}",
                id = id
            )
            if (response.isSuccessful) {
                Result.success(response.body()!!.mapToContentData())
            } else {
                Result.failure(Throwable(response.message()))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
