/*
 * Retrofit call that fetches the languages list. The response body is a top-level list of
 * LanguageDto, and no Authorization header is sent.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.LanguageDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface LanguageService {

    @GET("/api/v1/languages")
    suspend fun getLanguages(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
    ): Response<List<LanguageDto>>
}
