/*
 * Declares Retrofit endpoints for signing in with a provider token, signing in as a guest, and
 * logging out. Each call sends the same three headers: X-Device-ID, X-Locale and X-Client-App. The
 * login token must be wrapped with createRequestBody before it goes into the multipart form.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.GuestLoginDto
import com.ralvofen.kinolenta.data.api.dto.LoginDto
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AuthService {
    /**
     * The platform argument fills the {provider} path segment, and the token travels as a
     * multipart part named token.
     */
    @Multipart
    @POST("/api/v1/login/{provider}")
    suspend fun login(
        @Path("provider") platform: String,
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Part("token") token: RequestBody
    ): Response<LoginDto>

    @POST("/api/v1/logout")
    suspend fun logout(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<Unit>

    @POST("/api/v1/guest/login")
    suspend fun guestLogin(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<GuestLoginDto>

    companion object {
        // Encodes the raw token string as a text/plain body, the form login expects for its token
        // part.
        fun createRequestBody(token: String): RequestBody {
            val mediaType: MediaType = "text/plain".toMediaType()
            return token.toRequestBody(mediaType)
        }
    }
}
