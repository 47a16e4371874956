/*
 * Declares Retrofit calls that record a viewing position for an episode and fetch the paged watch
 * history.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.AddHistoryDto
import com.ralvofen.kinolenta.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryService {
    /**
     * Sends time and source as form-encoded fields in the POST body, while the episode number
     * fills {episode}. FormUrlEncoded needs at least one Field, which these two satisfy.
     */
    @FormUrlEncoded
    @POST("/api/v1/history/{episode}")
    suspend fun addHistory(
        @Path("episode") episode: Int,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Field("time") time: Int,
        @Field("source") source: String
    ): Response<AddHistoryDto>

    @GET("/api/v1/history")
    suspend fun getHistory(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>
}
