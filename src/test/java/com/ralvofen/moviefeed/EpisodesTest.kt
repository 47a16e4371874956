package com.ralvofen.moviefeed

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.espresso.Espresso.pressBack
import com.ralvofen.kinolenta.ui.screens.episodes.advanceClock
import com.ralvofen.kinolenta.ui.screens.episodes.playSilence
import com.ralvofen.kinolenta.ui.screens.episodes.playerOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A title's episodes from the main tab (EpisodesScreen → EpisodesViewModel, history, settings). */
@Config(qualifiers = "w360dp-h780dp")
class EpisodesTest : AppTest() {
    /** The player's controls hide after 3 s; a tap on the player shows them again. */
    private fun control(matcher: SemanticsMatcher) {
        if (compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty()) compose.onRoot().performTouchInput { click(center) }
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    private fun pickInEpisodesList(episode: String) {
        control(hasText("Episodes"))
        compose.onNode(hasText(episode) and hasClickAction()).performClick()
    }

    @Test
    fun watchesATitlesEpisodes() {
        awaitText("Salt and Steel")
        compose.onRoot().performTouchInput { click(center) } // the "Trending Now" carousel's card: Salt and Steel
        awaitText("Episode 1")
        assertTrue(backend.requests.containsAll(listOf("GET /api/v1/contents/3 -> 200", "GET /api/v1/contents/3/episodes -> 200")))
        // The first episode plays from the pool; the next one is prepared ahead.
        val first = playerOf("/media/3/1.m3u8")
        await { "GET /media/3/2.m3u8 -> 404" in backend.requests }
        playSilence(first, 60) { first.currentPosition >= 2_000 }

        pickInEpisodesList("2")
        val second = playerOf("/media/3/2.m3u8")
        val token = storedToken()!!
        // Leaving the episode ended its watch: POST history with the viewed seconds and the source it was opened from.
        await { backend.accountOf(token)!!.history.isNotEmpty() }
        backend.accountOf(token)!!.history.single().let {
            assertEquals(301, it.episodeId)
            assertTrue(it.time >= 2)
            assertEquals("carousel", it.source)
        }
        playSilence(second, 60) { second.isPlaying }

        // Player settings: the quality list (only "Auto" without tracks) and the subtitles switch, kept in user_settings.
        control(hasContentDescription("More"))
        awaitText("Auto")
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Subtitles"))).onLast().performClick()
        await { !compose.activity.getSharedPreferences("user_settings", 0).getBoolean("subtitles", true) }
        pressBack()

        // Episode 4 lies past countAvailableEpisodes (3): the download-app dialog, which stays while its empty stream fails.
        pickInEpisodesList("4")
        awaitText("Хотите узнать, что будет дальше?")
        await { backend.accountOf(token)!!.history.size == 2 }
        assertEquals(302 to "list", backend.accountOf(token)!!.history[1].let { it.episodeId to it.source })
        advanceClock(5_000)
        awaitText("Хотите узнать, что будет дальше?")

        pressBack() // closes the dialog
        await { compose.onAllNodes(hasText("Хотите узнать, что будет дальше?")).fetchSemanticsNodes().isEmpty() }
        pressBack()
        awaitText("Trending Now")
    }

    /** A player page that leaves lets go of its view: the player is detached and the window no longer calls the view. */
    @Test
    fun leavingTheEpisodesLetsGoOfThePlayerView() {
        awaitText("Salt and Steel")
        compose.onRoot().performTouchInput { click(center) }
        val first = playerOf("/media/3/1.m3u8")
        val view = playerViews().single { it.player === first }
        pressBack()
        awaitText("Trending Now")
        assertNull(view.player)
        ShadowLog.clear()
        compose.activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("GeomDbg").map { it.msg })
    }
}
