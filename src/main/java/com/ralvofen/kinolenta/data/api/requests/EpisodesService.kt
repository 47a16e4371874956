/*
 * Declares Retrofit calls that add or remove a like on an episode. Both hit the same URL and
 * differ only in HTTP method, POST to add and DELETE to remove, and each returns a LikeDto.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.LikeDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface EpisodesService {
    @POST("/api/v1/episodes/{episode}/like")
    suspend fun like(
        @Path("episode") episode: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<LikeDto>

    @DELETE("/api/v1/episodes/{episode}/like")
    suspend fun removeLike(
        @Path("episode") episode: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<LikeDto>
}
