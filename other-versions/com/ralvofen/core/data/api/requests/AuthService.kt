/*
 * Declares the Retrofit calls that exchange a provider token for a login result and that end a
 * session. The companion helper wraps a raw token string as the multipart body, so callers build
 * that body before calling login.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.LoginDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

internal interface AuthService {

    /**
     * The provider path segment chooses the login route, and the token goes in the multipart part
     * named token.
     */
    @Multipart
    @POST("/api/v1/login/{provider}")
    suspend fun login(
        @Path("provider") provider: String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Part("token") token: RequestBody,
    ): Response<LoginDto>

    @POST("/api/v1/logout")
    suspend fun logout(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
    ): Response<Unit>

    companion object {

        // Uses the text/plain media type, so the token part is sent as raw text rather than JSON.
        fun createRequestBody(token: String): RequestBody {
            return token.toRequestBody("text/plain".toMediaType())
        }
    }
}
