/*
 * Hands auth tokens to synchronous callers by blocking on coroutine work. A cached token is
 * returned when one exists; otherwise a guest token is requested from the repository.
 */
package com.ralvofen.kinolenta.data.api.providers

import com.ralvofen.kinolenta.domain.providers.AuthTokenProvider
import com.ralvofen.kinolenta.domain.repositories.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthTokenProviderImpl @Inject constructor(
    private val authRepository: AuthRepository
) : AuthTokenProvider {

    /**
     * Serializes cache reads and refreshes so that concurrent callers don't start overlapping
     * guest-token requests.
     */
    private val mutex = Mutex()

    override fun getTokenBlocking(): String? = runBlocking {
        mutex.withLock {
            // A missing cached token triggers a guest-token request, and null comes back if that
            // request also fails.
            authRepository.getCachedToken() ?: refreshToken()
        }
    }

    /**
     * Ignores the cache and always requests a new guest token under the same lock.
     */
    override fun forceRefreshToken(): String? {
        return runBlocking {
            mutex.withLock {
                refreshToken()
            }
        }
    }

    // Returns null when the guest token request fails
    private fun refreshToken(): String? {
        return runBlocking {
            authRepository.requestGuestToken().getOrNull()
        }
    }

}
