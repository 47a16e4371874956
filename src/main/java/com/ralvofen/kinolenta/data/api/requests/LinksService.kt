/*
 * Declares one Retrofit GET for the application links, returned as an AppInfoDto, with device ID,
 * locale and client app name sent as headers.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.AppInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface LinksService {
    @GET("/api/v1/application/links")
    suspend fun getLinks(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
    ): Response<AppInfoDto>
}
