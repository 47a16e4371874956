/*
 * Blocking access to an auth token, either the current one or a forcibly refreshed one; both calls
 * may return null.
 */
package com.ralvofen.kinolenta.domain.providers

interface AuthTokenProvider {
    @Throws(InterruptedException::class)
    fun getTokenBlocking(): String?

    @Throws(InterruptedException::class)
    fun forceRefreshToken(): String?
}
