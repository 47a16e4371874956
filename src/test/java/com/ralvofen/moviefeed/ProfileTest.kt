package com.ralvofen.moviefeed

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile, and logging out. */
class ProfileTest : AppTest() {

    /** Signs in to the stand-in as a VK user holding [promo]'s coins; the app keeps that token from now on. */
    private fun keepSignedInUser(promo: String): String {
        val api = System.getProperty("kinolenta.api.url") + "api/v1/"
        val http = OkHttpClient()
        // Every call carries the same X-Device-ID and must succeed; the response body is parsed as
        // a JSON object.
        fun call(r: Request.Builder) = http.newCall(r.header("X-Device-ID", "robolectric-device").build()).execute()
            .use { assertTrue(it.isSuccessful); JSONObject(it.body!!.string()) }
        val token = call(Request.Builder().url(api + "login/vk").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", "profile-test").build())).getString("token")
        call(Request.Builder().url(api + "promo-codes/").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("code", promo).build()))
        // commit() writes synchronously, so the token is stored before the test turns back to the
        // screen.
        compose.activity.getSharedPreferences("empty_token_storage", 0).edit().putString("auth_token", token).commit()
        return token
    }

    @Test
    fun guestSeesAnonymousProfileAndUserSeesNameAndBalance() {
        openTab(4)
        awaitText("Anonymous")
        awaitText("Log in")
        assertFalse("My wallet" in screenTexts())
        assertTrue(backend.requests.containsAll(listOf("GET /api/v1/application/links -> 200",
            "GET /api/v1/user -> 403", "GET /api/v1/user/coin-balance -> 200")))

        keepSignedInUser("WELCOME100")
        // Leaving the tab and coming back reopens the profile, which then loads with the stored
        // user token; 100 is the credit from WELCOME100.
        openTab(0)
        openTab(4)
        awaitText("Alex")
        awaitText("Log out")
        awaitText("My wallet")
        awaitText("100")
        assertTrue("GET /api/v1/user -> 200" in backend.requests)
    }

    @Test
    fun logoutTurnsTheProfileAnonymousAndTheNextCallIsAGuest() {
        val userToken = keepSignedInUser("BONUS25")
        openTab(4)
        awaitText("Alex")
        compose.onNodeWithText("Log out").performClick()
        awaitText("Anonymous")
        awaitText("Log in")
        assertTrue("POST /api/v1/logout -> 200" in backend.requests)
        assertNull(storedToken())
        assertNull(backend.accountOf(userToken))

        openTab(0)
        awaitText("Trending Now")
        // With no stored token, the next call signs in afresh and the app stores a guest token.
        await { storedToken() != null }
        assertTrue(backend.accountOf(storedToken()!!)!!.isGuest)
    }
}
