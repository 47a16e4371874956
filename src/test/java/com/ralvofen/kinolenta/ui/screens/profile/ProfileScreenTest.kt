/*
 * Drives the profile tab through AppTest. Each legal row opens a web sheet, and the test checks
 * the URL its WebView loaded, then closes it. It then finds the social icons and checks that the
 * second one starts a VIEW intent for its link.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ralvofen.moviefeed.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile's link rows and social icons, from the links the server lists. */
class ProfileScreenTest : AppTest() {

    /**
     * Depth-first search of the view tree, including the view itself, that returns the first
     * WebView found, or null when there is none.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @Test
    fun legalRowsOpenTheirPagesInTheWebSheetAndSocialIconsTheirLinks() {
        openTab(4)
        awaitText("Anonymous")
        listOf("User agreement" to "https://example.com/data-policy",
            "Privacy policy" to "https://example.com/privacy-policy").forEach { (row, url) ->
            compose.onNodeWithText(row).performScrollTo().performClick()
            awaitText("Close")
            // The sheet is a dialog, so its WebView is in the latest dialog's window and not in
            // the activity's.
            val webView = ShadowDialog.getLatestDialog().window!!.decorView.findWebView()!!
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            compose.onNodeWithText("Close").performClick()
            // Waits until the sheet is gone, so the next row's "Close" belongs to the new sheet.
            await { compose.onAllNodesWithText("Close").fetchSemanticsNodes().isEmpty() }
        }

        // A substring match on "" holds for any node that has text, so the negation leaves
        // clickable nodes with no text and no role.
        val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Role))
        assertEquals(3, icons.fetchSemanticsNodes().size)
        // Index 1 is the second icon in semantics order.
        icons[1].performScrollTo().performClick()
        // Under Robolectric the started intent is recorded on the shadow activity rather than
        // launched.
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/social/telegram", opened.dataString)
    }
}
