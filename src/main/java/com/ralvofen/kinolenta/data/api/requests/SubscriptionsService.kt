/*
 * Declares one Retrofit GET that fetches the subscription list, identifying the caller through the
 * device ID, locale and client app headers.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.SubscriptionsDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface SubscriptionsService {
    @GET("/api/v1/subscriptions")
    suspend fun getSubscriptions(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<SubscriptionsDto>
}
