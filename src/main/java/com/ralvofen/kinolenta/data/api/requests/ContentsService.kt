/*
 * Declares Retrofit calls for the paged content feed, the next title, one content's details and
 * its paged episodes. Every call takes the device ID, locale and client app headers and returns a
 * Response whose status the caller must check, since Retrofit does not throw on HTTP error codes.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.ContentDto
import com.ralvofen.kinolenta.data.api.dto.ContentItemDto
import com.ralvofen.kinolenta.data.api.dto.EpisodesDto
import com.ralvofen.kinolenta.data.api.dto.NextTitleDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentsService {
    @GET("/api/v1/contents")
    suspend fun getContents(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>

    @GET("/api/v1/next-title")
    suspend fun getNextTitle(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<NextTitleDto>

    /**
     * This path has no leading slash, unlike the ones above, so Retrofit resolves it relative to
     * the base URL's path rather than its host root.
     */
    @GET("api/v1/contents/{id}")
    suspend fun getContentDetails(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Path("id") id: Int
    ): Response<ContentItemDto>

    @GET("api/v1/contents/{id}/episodes")
    suspend fun getContentEpisodes(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Path("id") id: Int,
        @Query("page") page: Int? = null
    ) : Response<EpisodesDto>
}
