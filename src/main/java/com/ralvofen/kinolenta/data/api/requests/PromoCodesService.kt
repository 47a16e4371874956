/*
 * Declares one Retrofit POST that activates a promo code. It sends the code as a form-encoded
 * field and the device ID, locale and app name as headers, and the path keeps its trailing slash.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.PromoCodesDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface PromoCodesService {
    @POST("/api/v1/promo-codes/")
    @FormUrlEncoded
    suspend fun activate(
        @Field("code") code: String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<PromoCodesDto>
}
