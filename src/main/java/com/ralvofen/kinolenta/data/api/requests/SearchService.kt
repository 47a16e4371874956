/*
 * Declares one paged Retrofit search GET. The query argument is URL-encoded into the query
 * parameter, and a null page leaves the page parameter out.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.ContentDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchService {
    @GET("/api/v1/search")
    suspend fun search(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("query") query: String,
        @Query("page") page: Int? = null
    ): Response<ContentDto>
}
