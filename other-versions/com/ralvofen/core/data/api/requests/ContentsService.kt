/*
 * Retrofit calls for one title's details, its paged episodes, the paged contents list and the
 * next-title endpoint. Each call sends the device, locale and client-app headers, and a null page
 * is dropped from the query.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.ContentDto
import com.ralvofen.core.data.api.dto.ContentItemDto
import com.ralvofen.core.data.api.dto.EpisodesDto
import com.ralvofen.core.data.api.dto.NextTitleDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ContentsService {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, and the episodes path below does the same.
     */
    @GET("api/v1/contents/{id}")
    suspend fun getContentDetails(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Path("id") id: Int
    ): Response<ContentItemDto>

    @GET("api/v1/contents/{id}/episodes")
    suspend fun getContentEpisodes(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Path("id") id: Int,
        @Query("page") page: Int? = null
    ): Response<EpisodesDto>

    /**
     * With a leading slash, this path resolves from the host root, whatever path the base URL
     * carries.
     */
    @GET("/api/v1/contents")
    suspend fun getContents(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>

    /**
     * The Authorization header defaults to null, and Retrofit omits a null header, so this call
     * can go out without a token.
     */
    @GET("/api/v1/next-title")
    suspend fun getNextTitle(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String? = null
    ): Response<NextTitleDto>
}
