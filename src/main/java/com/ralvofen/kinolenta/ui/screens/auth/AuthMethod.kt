/*
 * Bundles the display data for one sign-in option with the AuthNetwork it signs in through.
 */
package com.ralvofen.kinolenta.ui.screens.auth

import androidx.compose.ui.graphics.Color
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork

internal data class AuthMethod(
    val resId: Int,
    val title: String,
    val backgroundColor: Color,
    val textColor: Color,
    val authNetwork: AuthNetwork
)
