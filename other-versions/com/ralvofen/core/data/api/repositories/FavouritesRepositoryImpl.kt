/*
 * Wraps the favourites service for the domain layer. Each call reads the stored token and sends it
 * as a Bearer header, together with the device id, locale and app name from the client config. It
 * then turns the response into a domain result. The list call streams Loading and then Data or
 * Error through a cold flow. The add and delete calls are suspend functions that return the
 * affected content id in a Result.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToPaginationData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.FavouritesService
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData
import com.ralvofen.core.domain.repositories.FavouritesRepository
import com.ralvofen.core.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavouritesRepositoryImpl @Inject constructor(
    private val apiClientConfig: ApiClientConfig,
    private val favouritesService: FavouritesService,
    private val authLocalSource: AuthLocalSource
) : FavouritesRepository {

    /**
     * Because the flow is cold, each collection sends the request again. A collector always sees
     * Loading first and then exactly one Data or Error. A null page is passed to the service as
     * is.
     */
    override fun getFavourites(page: Int?): Flow<DataState<PaginationData<ContentData>>> =
        flow {
            emit(DataState.Loading)
            // The token is read outside the try. If getToken throws, the flow ends with that
            // exception rather than emitting Error. A null token fails only at the !! below, which
            // is inside the try, so it becomes Error.
            val token = authLocalSource.getToken()
            try {
                with(
                    favouritesService.getFavourites(
                        apiClientConfig.deviceId,
                        apiClientConfig.locale,
                        apiClientConfig.appName,
                        token = "Bearer ${token!!}",
                        page = page
                    )
                ) {
                    if (isSuccessful) {
                        // If a successful response has a null body, this throws and the catch
                        // reports it as Error.
                        with(body()!!) {
                            val data = mapToPaginationData()
                            emit(DataState.Data(data))
                        }
                    } else {
                        emit(DataState.Error)
                    }
                }
            } catch (e: Exception) {
                emit(DataState.Error)
            }
        }

    /**
     * The returns inside with leave the function directly. The catch supplies the result only when
     * something throws, such as a null token or a null body on a successful response.
     */
    override suspend fun deleteFavourite(contentId: Int): Result<Int> {
        return try {
            val token = authLocalSource.getToken()
            with(
                favouritesService.deleteFavourite(
                    contentId,
                    apiClientConfig.deviceId,
                    apiClientConfig.locale,
                    apiClientConfig.appName,
                    token = "Bearer ${token!!}",
                )
            ) {
                if (isSuccessful) {
                    with(body()!!) {
                        // The id comes from the response body, not from the contentId argument.
                        return Result.success(data.contentId)
                    }
                } else {
                    // The error body and status code are dropped here, so callers get only this
                    // message.
                    return Result.failure(Exception("Delete favourite failed"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Works like deleteFavourite, with its own failure message. A caller who passes 7 gets back
     * whatever content id the response body holds.
     */
    override suspend fun addFavourite(contentId: Int): Result<Int> {
        return try {
            val token = authLocalSource.getToken()
            with(
                favouritesService.addFavourite(
                    contentId,
                    apiClientConfig.deviceId,
                    apiClientConfig.locale,
                    apiClientConfig.appName,
                    token = "Bearer ${token!!}",
                )
            ) {
                if (isSuccessful) {
                    with(body()!!) {
                        return Result.success(data.contentId)
                    }
                } else {
                    return Result.failure(Exception("Add favourite failed"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


}
