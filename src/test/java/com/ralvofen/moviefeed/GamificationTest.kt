package com.ralvofen.moviefeed

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The gamification tab's awards (daily reward) and shop. */
class GamificationTest : AppTest() {

    @Test
    fun claimingTodaysRewardCreditsIt() {
        awaitText("Trending Now")
        openTab(3)
        awaitText("Today")
        assertTrue("0" in screenTexts())
        compose.onNodeWithText("Claim").performClick()
        awaitText("+5 монет")  // the reward snackbar over the screen
        awaitText("5")         // the new balance
        val account = backend.accountOf(storedToken()!!)!!
        assertEquals(5, account.balance)
        assertEquals(listOf(5), account.ledger.map { it.coins })
    }

    @Test
    fun shopListsTheServersOffers() {
        awaitText("Trending Now")
        openTab(3)
        compose.onNodeWithText("Shop").performClick()
        listOf("Weekly", "Monthly", "Yearly").forEach { awaitText(it) }
        // The coin packages' grid sits below the subscriptions: amount +bonus, title and bonus percent of each.
        listOf("Handful of coins", "Bag of coins", "Chest of coins", "100 +0", "500 +50", "1200 +200", "10%", "16%").forEach { awaitText(it) }
        assertTrue("0" in screenTexts())  // the balance
        assertTrue(listOf("GET /api/v1/subscriptions -> 200", "GET /api/v1/coin-packages -> 200").all { it in backend.requests })
    }
}
