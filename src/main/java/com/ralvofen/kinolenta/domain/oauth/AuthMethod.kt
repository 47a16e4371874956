package com.ralvofen.kinolenta.domain.oauth

/**
 * One sign-in flow of a social network. auth() hands back the network's token, or Failure.
 */
interface AuthMethod {
    suspend fun auth(): AuthResult

    /**
     * Sealed, so a `when` over it needs only Success and Failure.
     */
    sealed interface AuthResult {
        data class Success(val token: String) : AuthResult
        data object Failure : AuthResult
    }
}
