package com.ralvofen.core.data.oauth

import com.ralvofen.core.domain.oauth.AuthMethod

class GoogleAuthMethodImpl : AuthMethod {

    override suspend fun auth(): AuthMethod.AuthResult {
        return AuthMethod.AuthResult.Success(token = "")
    }
}
