package com.ralvofen.moviefeed

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The promo code row on the profile; a valid code credits, a used one errs, an empty field is refused. */
class PromoCodeTest : AppTest() {
    private val activate = "Активировать промо-код"
    private val promoRequests get() = backend.requests.count { it.startsWith("POST /api/v1/promo-codes/ ") }

    private fun openPromoCode() {
        openTab(4)
        awaitText("Promo code")
        compose.onNodeWithText("Promo code").performClick()
        awaitText(activate)
    }

    private fun submit(code: String) {
        if (code.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText(activate).performClick()
    }

    @Test
    fun validUsedAndEmptyCodes() {
        await { storedToken() != null }
        val token = storedToken()!!
        apiPost("user/rewards/streak/update", token, ByteArray(0).toRequestBody()) // 5 coins to start with

        // Empty field: the button sends nothing and shows nothing.
        openPromoCode()
        submit("")
        compose.waitForIdle()
        assertEquals(0, promoRequests)
        assertTrue(screenTexts().none { it.startsWith("Ой") })

        submit("WELCOME100")
        awaitText("Код приглашения успешно активирован, вам доступно:")
        awaitText("105") // the new balance
        assertEquals(1, promoRequests)
        val account = backend.accountOf(token)!!
        assertEquals(105, account.balance)
        assertEquals(listOf(100 to "Promo code WELCOME100"), account.ledger.drop(1).map { it.coins to it.title })

        // The same code again, on a fresh screen: refused, the error shows, nothing is credited.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        openPromoCode()
        submit("WELCOME100")
        awaitText("Ой, такого кода не существует")
        assertTrue(backend.requests.contains("POST /api/v1/promo-codes/ -> 422"))
        assertEquals(105, backend.accountOf(token)!!.balance)
    }
}
