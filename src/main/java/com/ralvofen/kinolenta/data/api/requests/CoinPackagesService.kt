/*
 * Declares one Retrofit GET that fetches coin packages, sending device ID, locale and client app
 * name as headers and returning the raw Response.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.CoinPackagesDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CoinPackagesService {
    @GET("/api/v1/coin-packages")
    suspend fun getCoinPackages(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<CoinPackagesDto>
}
