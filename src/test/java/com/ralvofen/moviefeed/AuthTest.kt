/*
 * Signs in from the profile tab through the auth screen with each of two providers and checks the
 * result: the first name and "Log out" are shown, the provider's login request was made, the
 * stored token is the one the backend issued last, and that token's account is not a guest and
 * carries the provider. The VK path finishes inside the app. The Yandex path starts an activity
 * for result, which the test answers with a token. A shorter screen checks that the VK button is
 * reached by scrolling.
 */
package com.ralvofen.moviefeed

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import com.yandex.authsdk.YandexAuthSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign in from the profile through the VK ID and Yandex ID stand-ins, on a phone-sized screen that shows all buttons. */
@Config(qualifiers = "w360dp-h800dp")
class AuthTest : AppTest() {

    /** Opens the auth screen from the profile and returns its [button]. */
    private fun authScreenButton(button: String): SemanticsNodeInteraction {
        // Tab 4 is the profile.
        openTab(4)
        awaitText("Log in")
        compose.onNodeWithText("Log in").performClick()
        awaitText(button)
        return compose.onNodeWithText(button)
    }

    private fun tapOnAuthScreen(button: String) {
        authScreenButton(button).performClick()
    }

    private fun assertSignedIn(provider: String, firstName: String) {
        awaitText(firstName)
        awaitText("Log out")
        assertTrue("POST /api/v1/login/$provider -> 200" in backend.requests)
        val token = storedToken()!!
        // The token must be the backend's latest, so the app keeps the one from this login and not
        // an earlier one.
        assertEquals(backend.issuedTokens.last(), token)
        val account = backend.accountOf(token)!!
        assertFalse(account.isGuest)
        assertEquals(provider, account.provider)
    }

    @Test
    fun signsInWithVk() {
        tapOnAuthScreen("Sign in with VK ID")
        assertSignedIn("vk", "Alex")
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aShortScreenScrollsToTheVkButtonBelowTheFold() {
        // On the short screen the button starts off-screen, which is checked before scrolling to
        // it.
        authScreenButton("Sign in with VK ID").assertIsNotDisplayed().performScrollTo().performClick()
        assertSignedIn("vk", "Alex")
    }

    @Test
    fun signsInWithYandex() {
        tapOnAuthScreen("Sign in with Yandex ID")
        val activity = shadowOf(compose.activity)
        // Robolectric records the started intent instead of starting it. receiveResult then hands
        // the result back to the activity as if the activity had returned it.
        val started = activity.nextStartedActivityForResult
        assertEquals(YandexAuthSdk.ACTION_STANDIN_LOGIN, started.intent.action)
        activity.receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "yandex-standin-token"))
        assertSignedIn("yandex", "Sam")
    }
}
