package com.ralvofen.moviefeed

import android.graphics.Bitmap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.graphics.asAndroidBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): App and MainActivity against the stand-in backend.
 * Prints what the screen shows and writes it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    private val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    @Test
    fun startsOnTheMainTabAsAGuest() {
        assertTrue(compose.activity.application is App)
        awaitText("Trending Now")
        val tabNodes = compose.onAllNodes(tabs)
        assertEquals(5, tabNodes.fetchSemanticsNodes().size)
        tabNodes[0].assertIsSelected()
        // The first API call logged in as a guest; the app keeps the token the stand-in issued.
        val token = storedToken()
        assertEquals(backend.issuedTokens.first(), token)
        assertTrue(backend.accountOf(token!!)!!.isGuest)
        awaitText("Salt and Steel")

        compose.waitForIdle()
        println("Screen shows: " + screenTexts().joinToString(" | "))
        val png = File("target/screen.png")
        png.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: ${png.absolutePath}")
    }
}
