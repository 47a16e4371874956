/*
 * Checks that the feed shows the user's latest like and favourite choices over the flags the
 * server served with the content, and that both toggles reach the server account.
 */
package com.ralvofen.kinolenta.domain.interactors

import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedInteractorTest {
    private val backend = StubBackend()
    private val data = StandInApi(backend.start())

    @After
    fun stop() = backend.stop()

    @Test
    fun localLikeAndFavouriteOverrideTheServedFlagsUntilTheServerAgrees() = runBlocking {
        // Marked as a favourite before loading, so content 1 is served with its favourite flag
        // set.
        data.favourites.addFavourite(1)
        val interactor = FeedInteractor(data.contents, data.favourites, data.episodes)
        // Episode 100 of content 1, served as not liked and favourite; then the user toggles both.
        interactor.loadNext()
        data.episodes.like(100)
        data.favourites.deleteFavourite(1)

        val shown = interactor.contents.first().single()
        assertTrue(shown.isLiked)
        assertFalse(shown.content.isFavorite)
        // single: one guest login served all the calls, so its account holds both toggles.
        val account = backend.accountOf(backend.issuedTokens.single())!!
        assertEquals(setOf(100), account.likes)
        assertEquals(emptyList<Int>(), account.favourites)
    }
}
