/*
 * Retrofit call that lists subscriptions using only the device, locale and client-app headers,
 * with no Authorization header.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.SubscriptionsDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface SubscriptionsService {

    @GET("/api/v1/subscriptions")
    suspend fun getSubscriptions(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String
    ): Response<SubscriptionsDto>
}
