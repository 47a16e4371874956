/*
 * Retrofit call that fetches the coin packages, sending only the device, locale and client-app
 * headers and no Authorization header.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.CoinPackagesDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface CoinPackagesService {

    @GET("/api/v1/coin-packages")
    suspend fun getCoinPackages(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
    ): Response<CoinPackagesDto>
}
