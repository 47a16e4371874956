package com.ralvofen.moviefeed

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The bookmarks tab lists the account's favourites and watched titles, in pages. */
class BookmarksTest : AppTest() {
    init { backend.pageSize = 2 }

    /** A plain call to the stand-in with the app's own token, as another screen of the app would make. */
    private fun api(method: String, path: String, form: String? = null) {
        val c = URL(System.getProperty("kinolenta.api.url") + "api/v1/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer ${storedToken()}")
        form?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        assertEquals(200, c.responseCode)
    }

    @Test
    fun favouritesAndHistoryShowTheAccountsTitles() {
        awaitText("Trending Now")
        listOf(1, 2, 3).forEach { api("POST", "favorites/contents/$it") }  // listed newest first: 3, 2, 1
        api("POST", "history/302", "time=12&source=feed")
        openTab(2)
        awaitText("The Last Lighthouse")  // the third favourite comes on page 2
        assertTrue(backend.requests.any { it.startsWith("GET /api/v1/favorites/contents?page=2 -> 200") })

        compose.onNode(hasClickAction() and hasAnySibling(hasText("Salt and Steel"))).performClick()
        await { "Salt and Steel" !in screenTexts() }
        await { backend.accountOf(storedToken()!!)!!.favourites == listOf(2, 1) }
        assertTrue(backend.requests.any { it.startsWith("DELETE /api/v1/favorites/contents/3 -> 200") })

        compose.onNodeWithText("History").performClick()
        awaitText("Salt and Steel")
        awaitText("2/5")  // last watched episode / episodes
    }
}
