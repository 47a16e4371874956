/*
 * Returns Success wrapping the token given at construction, or Failure when that token is null,
 * without making any call.
 */
package com.ralvofen.kinolenta.data.oauth

import com.ralvofen.kinolenta.domain.oauth.AuthMethod

class YandexIDAuthMethodImpl(private val token: String?) : AuthMethod {

    override suspend fun auth(): AuthMethod.AuthResult {
        return token?.let {
            AuthMethod.AuthResult.Success(it)
        } ?: AuthMethod.AuthResult.Failure
    }
}
