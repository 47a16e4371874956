/*
 * Calls the auth service for guest and social-network sign-in, passing the device id, locale and
 * app name from ApiClientConfig on each request. guestLogin wraps the returned account id in a
 * Result, while login maps the network to a provider string and returns an AuthResult. Both turn
 * an unsuccessful response or any thrown exception into a failure value instead of letting it
 * propagate.
 */
package com.ralvofen.kinolenta.data.api.repositories.remote

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.requests.AuthService
import com.ralvofen.kinolenta.domain.oauth.AuthMethod
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import javax.inject.Inject

class AuthRemoteSource @Inject constructor(
    private val authService: AuthService,
    private val apiClientConfig: ApiClientConfig,
) {

    // Mail.ru, OK and VK all sign in through the "vk" provider
    private fun getProviderByAuthNetwork(authNetwork: AuthNetwork) = when (authNetwork) {
        AuthNetwork.Google -> "google"
        AuthNetwork.MailRU, AuthNetwork.OK, AuthNetwork.VK -> "vk"
        AuthNetwork.YandexID -> "yandex"
    }

    suspend fun guestLogin(): Result<String> {
        return try {
            val response = authService.guestLogin(
                apiClientConfig.deviceId,
                apiClientConfig.locale(),
                apiClientConfig.appName,
            )
            if (response.isSuccessful) {
                // If a successful response has a null body, the !! throws, and the catch below
                // returns that exception as Result.failure.
                Result.success(response.body()!!.accountId)
            } else {
                Result.failure(Exception("Guest authorization failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    suspend fun login(token: String, authNetwork: AuthNetwork): AuthMethod.AuthResult {
        return try {
            val provider = getProviderByAuthNetwork(authNetwork)

            val response = authService.login(
                provider,
                apiClientConfig.deviceId,
                apiClientConfig.locale(),
                apiClientConfig.appName,
                AuthService.createRequestBody(token),
            )
            if (response.isSuccessful) {
                AuthMethod.AuthResult.Success(response.body()!!.token)
            } else {
                AuthMethod.AuthResult.Failure
            }
        } catch (e: Exception) {
            // Thrown exceptions end in the same Failure as a rejected response, so callers cannot
            // tell a network error from a refused token.
            AuthMethod.AuthResult.Failure
        }
    }
}
