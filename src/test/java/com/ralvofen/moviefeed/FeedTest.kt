package com.ralvofen.moviefeed

import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import coil.compose.AsyncImagePainter
import com.google.android.exoplayer2.ExoPlayer
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.screens.episodes.playSilence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The endless feed on the feed tab, against the stand-in. */
class FeedTest : FeedAppTest() {
    @Test
    fun feedPlaysTheServedEpisodeAndTogglesLikeAndFavourite() {
        openFeed()
        // The first page is the first title GET next-title served: episode 100 of content 1.
        val player = feedPlayer()
        assertEquals(apiUrl() + "media/1/0.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertTrue(shownImages().containsAll(listOf(R.drawable.ic_player_like, R.drawable.ic_player_bookmark)))

        val buttons = compose.onAllNodes(iconButton)
        buttons[0].performClick()
        buttons[1].performClick()
        await { shownImages().containsAll(listOf(R.drawable.ic_player_liked, R.drawable.ic_player_bookmarked)) }
        await { backend.accountOf(storedToken()!!)!!.let { it.likes == setOf(100) && it.favourites == listOf(1) } }

        // A page watched and left is recorded in history, from the feed.
        playSilence(player, 60) { player.currentPosition >= 2_000 }
        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        await { backend.accountOf(storedToken()!!)!!.history.isNotEmpty() }
        assertEquals(100 to "feed", backend.accountOf(storedToken()!!)!!.history.single().let { it.episodeId to it.source })
    }
}

/** Helpers for the feed tests. */
abstract class FeedAppTest : AppTest() {
    fun apiUrl(): String = System.getProperty("kinolenta.api.url")!!

    fun openFeed() {
        awaitText("Trending Now")
        openTab(1)
        awaitText("Watch now")
    }

    /** The player of the feed page on screen. */
    fun feedPlayer(): ExoPlayer = playerViews().single().player as ExoPlayer

    /** Clickable icons with no label: like, favourite, then play/pause while the controls show. */
    val iconButton = hasClickAction() and SemanticsMatcher("no label") {
        listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.Role)
            .none { p -> p in it.config }
    }

    /** What the coil images on screen show (an AsyncImage keeps its model in its painter's request). */
    fun shownImages(): List<Any?> {
        fun walk(n: SemanticsInfo): List<Any?> = n.getModifierInfo().mapNotNull { m ->
            m.modifier.javaClass.declaredFields.firstOrNull { it.name == "painter" }
                ?.let { f -> f.isAccessible = true; (f.get(m.modifier) as? AsyncImagePainter)?.request?.data }
        } + n.childrenInfo.flatMap { walk(it) }
        return walk(compose.onRoot().fetchSemanticsNode().layoutInfo as SemanticsInfo)
    }
}
