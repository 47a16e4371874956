/*
 * Builds the AuthMethod for a chosen AuthNetwork, returning a new instance on each call.
 */
package com.ralvofen.kinolenta.data.oauth

import com.ralvofen.kinolenta.domain.oauth.AuthMethod
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork

object AuthMethodFactory {

    fun create(
        authNetwork: AuthNetwork,
        token: String? = null,
    ): AuthMethod = when (authNetwork) {
        AuthNetwork.VK -> VKAuthMethodImpl()
        AuthNetwork.MailRU -> MailRUAuthMethodImpl()
        AuthNetwork.OK -> OKAuthMethodImpl()
        // Only the YandexID branch takes token, so leaving it at its default of null makes that
        // method return Failure.
        AuthNetwork.YandexID -> YandexIDAuthMethodImpl(token)
        AuthNetwork.Google -> GoogleAuthMethodImpl()
    }
}
