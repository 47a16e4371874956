package com.ralvofen.kinolenta.ui.screens.episodes

import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.SilenceMediaSource
import com.ralvofen.moviefeed.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Waits until the page on screen plays [stream] (its PlayerView shows the pooled player of that media item). */
internal fun AppTest.playerOf(stream: String): ExoPlayer {
    fun current() = playerViews().mapNotNull { it.player as? ExoPlayer }.singleOrNull { it.playWhenReady }
        ?.takeIf { it.currentMediaItem?.localConfiguration?.uri.toString().endsWith(stream) }
    await { current() != null }
    return current()!!
}

/**
 * Streams never play here, so the player gets [seconds] of silence with its audio track off (no renderer: it plays on
 * the clock), and the clock runs in 100 ms steps until [done].
 */
internal fun AppTest.playSilence(player: ExoPlayer, seconds: Long, done: () -> Boolean) {
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
    player.setMediaSource(SilenceMediaSource(seconds * 1_000_000))
    player.prepare()
    check(advanceClock(20_000, done)) { "the player did not get there; requests: ${backend.requests}" }
}

/** Runs the clock (which ExoPlayer's threads go by) in 100 ms steps for [ms] or until [until]; returns [until]. */
internal fun AppTest.advanceClock(ms: Long, until: () -> Boolean = { false }): Boolean {
    repeat((ms / 100).toInt()) {
        if (until()) return true
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        Thread.sleep(5)
        compose.waitForIdle()
    }
    return until()
}

/** EpisodesScreenPage with VideoPlayer: an episode that ends hands on to the next one, and each watch is recorded. */
@Config(qualifiers = "w360dp-h780dp")
class EpisodesScreenTest : AppTest() {
    @Test
    fun anEndedEpisodeIsRecordedAndTheNextOnePlays() {
        awaitText("Salt and Steel")
        compose.onRoot().performTouchInput { click(center) } // the "Trending Now" carousel's card: Salt and Steel
        val first = playerOf("/media/3/1.m3u8")
        // Ended, or already released by the pool once the next page took over.
        playSilence(first, 1) { first.playbackState == Player.STATE_ENDED || first.playbackState == Player.STATE_IDLE }
        val second = playerOf("/media/3/2.m3u8")
        playSilence(second, 1) { second.playbackState == Player.STATE_ENDED || second.playbackState == Player.STATE_IDLE }
        playerOf("/media/3/3.m3u8")
        val token = storedToken()!!
        await { backend.accountOf(token)!!.history.size == 2 }
        // The opening watch keeps the source the title was opened from; the one that followed is AUTO_PLAY_NEXT_EPISODE.
        assertEquals(listOf(Triple(301, 1, "carousel"), Triple(302, 1, "next")),
            backend.accountOf(token)!!.history.map { Triple(it.episodeId, it.time, it.source) })
    }
}
