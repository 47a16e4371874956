/*
 * Retrofit call that fetches the application links as an AppInfoDto, sent with the device, locale,
 * client-app and Authorization headers.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.AppInfoDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface LinksService {

    @GET("/api/v1/application/links")
    suspend fun getLinks(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<AppInfoDto>
}
