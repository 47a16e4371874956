/*
 * Runs a provider-specific sign-in and hands its token to the repository. AuthMethodFactory builds
 * the method for the chosen network, and only a successful result reaches AuthRepository.login.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.data.oauth.AuthMethodFactory
import com.ralvofen.kinolenta.domain.oauth.AuthMethod
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import com.ralvofen.kinolenta.domain.repositories.AuthRepository
import javax.inject.Inject

class AuthUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * The nullable token goes to the factory as it is; the token sent to login comes from the auth
     * method's result.
     */
    suspend fun auth(authNetwork: AuthNetwork, token: String?): Result<Unit> {
        val authMethod = AuthMethodFactory.create(authNetwork, token)

        // On success, login's own Result is returned directly, so repository failures reach the
        // caller unchanged.
        return when (val result = authMethod.auth()) {
            is AuthMethod.AuthResult.Success -> authRepository.login(result.token, authNetwork)
            // The failure carries no provider cause, so callers only get a generic exception.
            AuthMethod.AuthResult.Failure -> Result.failure(Exception("Auth failed"))
        }
    }
}
