/*
 * Combines a remote auth source with local token storage. Successful guest logins and network
 * logins save the returned token locally, and cached reads come only from local storage.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.domain.oauth.AuthMethod
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import com.ralvofen.kinolenta.domain.repositories.AuthRepository
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authRemoteSource: AuthRemoteSource,
    private val authLocalSource: AuthLocalSource
) : AuthRepository {

    override suspend fun requestGuestToken(): Result<String> {
        val result = authRemoteSource.guestLogin()
        if (result.isSuccess) {
            result.getOrNull()?.let {
                authLocalSource.saveToken(it)
            }
        }
        // The remote result is returned unchanged, so a failure reaches the caller as it is and
        // nothing is saved.
        return result
    }

    override fun getCachedToken(): String? = authLocalSource.getToken()

    override suspend fun login(
        token: String,
        authNetwork: AuthNetwork
    ): Result<Unit> {
        // Maps the remote AuthResult onto Result<Unit>, so the token is stored locally but never
        // handed back to the caller.
        return when (val result = authRemoteSource.login(token, authNetwork)) {
            is AuthMethod.AuthResult.Success -> {
                authLocalSource.saveToken(result.token)
                Result.success(Unit)
            }
            // Failure carries no details, so callers only get a generic exception message.
            AuthMethod.AuthResult.Failure -> Result.failure(Exception("Login failed"))
        }
    }

    override suspend fun logout() {
    }
}
