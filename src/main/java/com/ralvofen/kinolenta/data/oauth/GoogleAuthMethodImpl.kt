/*
 * Reports Google sign-in as successful at once, without suspending or calling any service.
 */
package com.ralvofen.kinolenta.data.oauth

import com.ralvofen.kinolenta.domain.oauth.AuthMethod

class GoogleAuthMethodImpl : AuthMethod {

    override suspend fun auth(): AuthMethod.AuthResult {
        return AuthMethod.AuthResult.Success(token = "")
    }
}
