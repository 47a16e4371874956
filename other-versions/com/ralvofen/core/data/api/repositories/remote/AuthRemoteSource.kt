/*
 * Exchanges an OAuth token from a social network for the backend's own token: the network is
 * mapped to a provider name, the login call carries device, locale and app data from the client
 * config, and every error path collapses to AuthResult.Failure.
 */
package com.ralvofen.core.data.api.repositories.remote

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.requests.AuthService
import com.ralvofen.core.domain.oauth.AuthMethod.AuthResult
import com.ralvofen.core.domain.oauth.AuthNetwork
import javax.inject.Inject

class AuthRemoteSource @Inject constructor(
    private val authService: AuthService,
    private val apiClientConfig: ApiClientConfig
) {

    suspend fun login(
        token: String,
        authNetwork: AuthNetwork
    ): AuthResult {
        try {
            val authLoginResponse = authService.login(
                provider = getProviderByAuthNetwork(authNetwork),
                deviceId = apiClientConfig.deviceId,
                lang = apiClientConfig.locale,
                appId = apiClientConfig.appName,
                request = AuthService.createRequestBody(
                    oauthToken = token
                )
            )
            // A non-2xx response yields Failure without reading the body.
            if (!authLoginResponse.isSuccessful) return AuthResult.Failure

            val loginDto = authLoginResponse.body()!!
            return AuthResult.Success(loginDto.token)
        } catch (e: Exception) {
            return AuthResult.Failure
        }
    }

    private fun getProviderByAuthNetwork(authNetwork: AuthNetwork): String {
        return when (authNetwork) {
            AuthNetwork.YandexID -> "yandex"
            // VK, MailRU and OK all share the "vk" provider name.
            AuthNetwork.VK,
            AuthNetwork.MailRU,
            AuthNetwork.OK -> "vk"
            AuthNetwork.Google -> "google"
        }
    }
}
