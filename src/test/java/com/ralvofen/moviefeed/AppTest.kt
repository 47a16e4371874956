package com.ralvofen.moviefeed

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.ralvofen.stubs.backend.StubBackend
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program as it starts: the stand-in backend on loopback, the API base URL setting pointed at
 * it, then App and MainActivity from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = StubBackend()
    private val backendRule = object : ExternalResource() {
        override fun before() {
            // Navigation's back-press guard is process-wide and refuses a pop within 500 ms of the
            // last one (wall clock), so a test starts no sooner than that after the previous test.
            Thread.sleep(600)
            System.setProperty("kinolenta.api.url", backend.start())
            // A device has an ANDROID_ID; Robolectric's has none until it is set.
            Settings.Secure.putString(
                ApplicationProvider.getApplicationContext<Context>().contentResolver,
                Settings.Secure.ANDROID_ID, "robolectric-device"
            )
        }

        override fun after() {
            backend.stop()
            System.clearProperty("kinolenta.api.url")
        }
    }
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(compose)

    fun awaitText(text: String, substring: Boolean = false, timeoutMs: Long = 15_000) = try {
        compose.waitUntil(timeoutMs) {
            compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("'$text' not shown. Screen: ${screenTexts()}. Requests: ${backend.requests}", e)
    }

    fun screenTexts(): List<String> = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
        .fetchSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
        .flatten().map { it.text }.filter { it.isNotBlank() }

    /**
     * Under Robolectric, waitUntil runs only Compose's clock, so the main looper is run too: the app's own work posted
     * there (network results, view model coroutines) goes on, while the system clock stands.
     */
    fun await(timeoutMs: Long = 15_000, condition: () -> Boolean) =
        compose.waitUntil(timeoutMs) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Taps a bottom-bar tab: 0 main, 1 feed, 2 bookmarks, 3 gamification, 4 profile (BottomTab). */
    fun openTab(index: Int) {
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[index].performClick()
    }

    /** The PlayerViews in the window, from [v] down. */
    fun playerViews(v: View = compose.activity.window.decorView): List<PlayerView> =
        if (v is PlayerView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { playerViews(g.getChildAt(it)) } }.orEmpty()

    /** The token that the app keeps (AuthLocalSource). */
    fun storedToken(): String? = compose.activity.getSharedPreferences("empty_token_storage", 0)
        .getString("auth_token", null)
}
