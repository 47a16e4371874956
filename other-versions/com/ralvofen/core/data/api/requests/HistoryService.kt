/*
 * Retrofit call that pages through the history list with the Authorization header. A null page
 * leaves the page parameter out, so the server's default applies.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface HistoryService {

    @GET("/api/v1/history")
    suspend fun getHistory(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>
}
