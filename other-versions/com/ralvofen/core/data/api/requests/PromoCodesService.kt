/*
 * Retrofit call that activates a promo code. FormUrlEncoded makes the code travel as a form field
 * in the POST body rather than in the URL.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.PromoCodesDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PromoCodesService {

    @FormUrlEncoded
    @POST("/api/v1/promo-codes/")
    suspend fun activate(
        @Field("code") code: String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<PromoCodesDto>
}
