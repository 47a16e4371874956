/*
 * Closed set of sign-in networks, so a when over it needs no else branch.
 */
package com.ralvofen.core.domain.oauth

sealed interface AuthNetwork {
    data object VK : AuthNetwork
    data object YandexID : AuthNetwork
    data object OK : AuthNetwork
    data object MailRU : AuthNetwork
    data object Google : AuthNetwork
}
