/*
 * Retrofit calls that page through the user's favourites and add or remove one content item by its
 * integer id. All three calls send the Authorization header. Adding and removing use the same path
 * and differ only by HTTP method, and each returns a FavouriteActionDto.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.ContentDto
import com.ralvofen.core.data.api.dto.FavouriteActionDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FavouritesService {

    @GET("/api/v1/favorites/contents")
    suspend fun getFavourites(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>

    @POST("/api/v1/favorites/contents/{content}")
    suspend fun addFavourite(
        @Path("content") content: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<FavouriteActionDto>

    /**
     * A DELETE on the same path as addFavourite removes the item, so pass the same content id that
     * was used when adding it.
     */
    @DELETE("/api/v1/favorites/contents/{content}")
    suspend fun deleteFavourite(
        @Path("content") content: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<FavouriteActionDto>
}
