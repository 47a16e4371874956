/*
 * Contract for signing in with a network token and for signing out.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.oauth.AuthNetwork

interface AuthRepository {
    suspend fun login(token: String, authNetwork: AuthNetwork): Result<Unit>
    suspend fun logout()
}
