/*
 * Sign-in contract: suspending calls for a guest token, provider login and logout, plus a
 * synchronous read of the cached token.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.oauth.AuthNetwork

interface AuthRepository {
    suspend fun requestGuestToken(): Result<String>
    suspend fun login(token: String, authNetwork: AuthNetwork): Result<Unit>
    suspend fun logout()
    fun getCachedToken(): String?
}
