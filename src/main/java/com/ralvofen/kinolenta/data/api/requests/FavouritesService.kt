/*
 * Declares Retrofit calls to add a content to favourites, list favourites page by page, and remove
 * one. Add and delete share the same URL and differ only in method, POST versus DELETE.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.ContentDto
import com.ralvofen.kinolenta.data.api.dto.FavouriteActionDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavouritesService {
    /**
     * contentId fills the {content} path segment, and the POST carries no body.
     */
    @POST("/api/v1/favorites/contents/{content}")
    suspend fun addFavourite(
        @Path("content") contentId: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<FavouriteActionDto>

    /**
     * Passing null for page omits the page query parameter.
     */
    @GET("/api/v1/favorites/contents")
    suspend fun getFavourites(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>

    @DELETE("/api/v1/favorites/contents/{content}")
    suspend fun deleteFavourite(
        @Path("content") contentId: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<FavouriteActionDto>


}
