/*
 * Signs a user in by building the network-specific auth method through AuthMethodFactory, running
 * it, and passing the token it yields to AuthRepository.login together with the same network.
 */
package com.ralvofen.core.domain.usecases

import com.ralvofen.core.data.oauth.AuthMethodFactory
import com.ralvofen.core.domain.oauth.AuthMethod
import com.ralvofen.core.domain.oauth.AuthNetwork
import com.ralvofen.core.domain.repositories.AuthRepository
import javax.inject.Inject

class AuthUseCase @Inject constructor(private val authRepository: AuthRepository) {
    suspend fun auth(authNetwork: AuthNetwork, token: String): Result<Unit> {
        val authMethod = AuthMethodFactory.create(authNetwork, token)
        return when (val result = authMethod.auth()) {
            // A failed network step never reaches the repository; it becomes a generic failed
            // Result with no cause attached.
            AuthMethod.AuthResult.Failure -> {
                Result.failure(Exception("Auth failed"))
            }

            is AuthMethod.AuthResult.Success -> {
                // The token sent is the one from the auth result, not the one passed in.
                authRepository.login(
                    token = result.token,
                    authNetwork = authNetwork
                )
            }
        }
    }
}
