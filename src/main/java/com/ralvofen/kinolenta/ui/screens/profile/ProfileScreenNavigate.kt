/*
 * Closed set of profile navigation targets, so a when over it can be exhaustive.
 */
package com.ralvofen.kinolenta.ui.screens.profile

sealed interface ProfileScreenNavigate {
    data object Wallet : ProfileScreenNavigate
    data object Languages : ProfileScreenNavigate
    data object PromoCodes : ProfileScreenNavigate
}
