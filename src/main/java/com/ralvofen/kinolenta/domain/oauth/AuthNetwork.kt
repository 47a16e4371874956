/*
 * Closed set of sign-in providers; AuthUseCase passes one to AuthMethodFactory and to
 * AuthRepository.login.
 */
package com.ralvofen.kinolenta.domain.oauth

sealed interface AuthNetwork {
    data object VK : AuthNetwork
    data object YandexID : AuthNetwork
    data object OK : AuthNetwork
    data object MailRU : AuthNetwork
    data object Google : AuthNetwork
}
