package com.ralvofen.moviefeed

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wallet card on the profile, the balance, and the two paged tabs of transactions. */
class WalletTest : AppTest() {

    @Test
    fun walletShowsBalanceAndBothTabsOfTransactions() {
        val token = signInAsUser()
        apiPost("promo-codes/", token, "code=WELCOME100".toRequestBody(FORM))
        apiPost("user/rewards/streak/update", token, ByteArray(0).toRequestBody())
        backend.pageSize = 1

        openTab(4)
        awaitText("My wallet")
        compose.onNodeWithText("My wallet").performClick()
        awaitText("Balance")
        awaitText("105")
        compose.onNodeWithText("Transactions history").performClick()
        // Rewards, newest first, the second one from page 2.
        awaitText("Daily reward, day 1")
        awaitText("Promo code WELCOME100")
        backend.accountOf(token)!!.ledger.forEach { awaitText(it.createdAt) }
        compose.onNodeWithText("Purchases").performClick()
        awaitText("Bag of coins")
        awaitText("Handful of coins")
        assertTrue(backend.requests.contains("GET /api/v1/user/coin-transactions?page=2 -> 200"))
        assertTrue(backend.requests.contains("GET /api/v1/user/payment-history?page=2 -> 200"))

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        awaitText("Balance")
        compose.onNodeWithText("Wallet").performClick()
        awaitText("My wallet")
        assertEquals(105, backend.accountOf(token)!!.balance)
    }
}

/**
 * Signs in as a VK user through the stand-in (POST login/vk, as the app's VK sign-in does) and
 * hands the app that token, in place of the guest token it took at its start.
 */
private fun AppTest.signInAsUser(): String {
    await { storedToken() != null }
    val part = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", "vk-wallet").build()
    val token = Regex("\"token\":\"(\\w+)\"").find(apiPost("login/vk", null, part))!!.groupValues[1]
    compose.activity.getSharedPreferences("empty_token_storage", 0).edit().putString("auth_token", token).commit()
    return token
}

/** A plain call to the stand-in, outside the app. */
internal fun apiPost(path: String, token: String?, body: RequestBody): String {
    val request = Request.Builder().url(System.getProperty("kinolenta.api.url") + "api/v1/" + path)
        .header("X-Device-ID", "robolectric-device").post(body)
    token?.let { request.header("Authorization", "Bearer $it") }
    return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
}

internal val FORM = "application/x-www-form-urlencoded".toMediaType()
