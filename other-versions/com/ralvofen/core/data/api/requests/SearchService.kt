/*
 * Retrofit call that runs a text search with no Authorization header. The query is URL-encoded
 * into the query string, and a null page is omitted.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface SearchService {

    @GET("/api/v1/search")
    suspend fun search(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Query("query") query: String,
        @Query("page") page: Int? = null,
    ): Response<ContentDto>
}
