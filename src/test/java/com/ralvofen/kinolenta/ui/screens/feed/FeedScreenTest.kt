/*
 * Runs MainActivity through FeedAppTest against a StubBackend and checks the feed's pooled
 * players, analytics events, controls and error section. Because playback never really happens
 * here, report feeds listener callbacks to a player through its private listeners field. The tests
 * otherwise advance by swiping, clicking and waiting for backend requests or screen text. Whether
 * players have been released is judged by counting live ExoPlayer playback threads.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.ralvofen.moviefeed.FeedAppTest
import io.appmetrica.analytics.AppMetrica
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The feed screen's rules through MainActivity: pages and players, analytics, controls, errors. */
class FeedScreenTest : FeedAppTest() {
    /** ExoPlayer cannot play here; this hands its listeners what it reports when it does. */
    private fun ExoPlayer.report(event: (Player.Listener) -> Unit) {
        // Uses reflection to read ExoPlayer's private listeners field, which needs an unchecked
        // cast. sendEvent hands the callback to every registered listener, and waitForIdle lets
        // Compose react before the caller asserts.
        @Suppress("UNCHECKED_CAST")
        (javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(this) as ListenerSet<Player.Listener>)
            .sendEvent(-1) { event(it) }
        compose.waitForIdle()
    }

    /**
     * Each ExoPlayer instance runs one thread with this name, so the count tracks how many players
     * are still alive.
     */
    private fun playbackThreads() = Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" && it.isAlive }

    @Test
    fun pagesPrepareAheadReportWatchingAndReleaseTheirPlayers() {
        val audio = compose.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume is set before the feed opens; the watch event checked later reports sound as
        // on.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        openFeed()
        val first = feedPlayer()
        // The next page's stream is prepared while the first page plays.
        try { await(30_000) { "GET /media/1/1.m3u8 -> 404" in backend.requests } }
        catch (e: ComposeTimeoutException) { throw AssertionError("next page not prepared. Requests: ${backend.requests}", e) }
        // Cleared so the assertion below sees only the event caused by the reported playing
        // change.
        AppMetrica.reportedEvents.clear()
        first.report { it.onIsPlayingChanged(true) }
        assertEquals(listOf("start watch" to mapOf("lang" to "en", "subt" to "en",
            "The Last Lighthouse:1" to mapOf("0" to mapOf("paid" to "free", "source" to "feed")))), AppMetrica.reportedEvents)

        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        // Polls until exactly one PlayerView holds a player other than first, which means the
        // pager has settled on the second page.
        await { compose.waitForIdle(); playerViews().singleOrNull()?.player.let { it != null && it !== first } } // the pager settles
        val second = feedPlayer()
        val item = second.currentMediaItem!!.localConfiguration!!
        // The second page plays the stream whose request was already logged while the first page
        // played.
        assertEquals(apiUrl() + "media/1/1.m3u8", item.uri.toString())
        assertEquals(listOf(apiUrl() + "media/1/1.vtt"), item.subtitleConfigurations.map { it.uri.toString() })
        assertTrue(second.playWhenReady)
        // The first page's player went back to idle once its page left the screen.
        assertEquals(Player.STATE_IDLE, first.playbackState)
        assertEquals("watch" to mapOf("The Last Lighthouse:1" to mapOf("0:0" to 0), "window" to "full", "sound" to "on",
            "quality" to "auto"), AppMetrica.reportedEvents.last())

        // Leaving the feed releases the pool: the current page's player and the one prepared ahead.
        val players = playbackThreads()
        openTab(0)
        // Two fewer playback threads means both pooled players were released.
        await { playbackThreads() == players - 2 }
        assertEquals(Player.STATE_IDLE, second.playbackState)
    }

    @Test
    fun controlsPauseShareSearchAndOpenTheTitle() {
        openFeed()
        val player = feedPlayer()
        compose.onNodeWithText("The Last Lighthouse").performClick()
        // The third icon button; the assertion below expects it to pause playback.
        compose.onAllNodes(iconButton)[2].performClick()
        compose.waitForIdle()
        assertFalse(player.playWhenReady)

        compose.onNodeWithText("Share").performClick()
        // The chooser starts asynchronously, so the test polls until an activity start has been
        // recorded.
        await { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Watch it in Kinolenta: https://example.com/share/serial/1", share.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithContentDescription("More").performClick()
        awaitText("Cancel")
        back()

        // The end of a feed video and "watch now" open the title, the episodes button its episode list.
        fun titleOpened(times: Int) = await { backend.requests.count { it.startsWith("GET /api/v1/contents/1/episodes") } == times }
        feedPlayer().report { it.onPlaybackStateChanged(Player.STATE_ENDED) }
        titleOpened(1)
        back()
        compose.onNodeWithText("Watch now").performClick()
        titleOpened(2)
        awaitText("Episode 1")
        // The 0–5 range label is absent after Watch now and shows up only after the Episodes
        // button.
        assertFalse("0–5" in screenTexts())
        back()
        compose.onNodeWithText("Episodes").performClick()
        titleOpened(3)
        awaitText("0–5")
    }

    /**
     * Presses back through the dispatcher, then waits for the feed's Watch now text to show again.
     */
    private fun back() {
        compose.activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Watch now")
    }

    @Test
    fun playerErrorShowsTheErrorSectionAndRetryPlaysAgain() {
        openFeed()
        val failing = feedPlayer()
        // The stand-in serves no media: once the clock runs on, the player reports the 404.
        await(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); "Retry" in screenTexts() }
        assertTrue(failing.playerError != null)
        compose.onNodeWithText("Retry").performClick()
        awaitText("Watch now")
        val retried = feedPlayer()
        // Retry builds a new player instead of reusing the failed one, and that player buffers the
        // page's stream again.
        assertNotSame(failing, retried)
        assertEquals(apiUrl() + "media/1/0.m3u8", retried.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.STATE_BUFFERING, retried.playbackState)
    }
}
