/*
 * Builds FeedViewModel and its FeedInteractor on StandInApi repositories against a StubBackend. It
 * checks that the model keeps fetching titles while fewer than three lie beyond the one shown, and
 * that a direct interactor load still fetches once no fetch is running.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import com.ralvofen.kinolenta.domain.interactors.FeedInteractor
import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.kinolenta.awaitMain
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase
import com.ralvofen.moviefeed.di.AppModule
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val backend = StubBackend()
    private val data = StandInApi(backend.start())

    @After
    fun stop() = backend.stop()

    private fun awaitMain(condition: () -> Boolean) = awaitMain({ "requests: ${backend.requests}" }, condition)

    @Test
    fun fetchesTheNextTitleWhileFewerThanThreeLieAhead() {
        val interactor = FeedInteractor(data.contents, data.favourites, data.episodes)
        val viewModel = FeedViewModel(data.contents, data.links, data.settings, GetShareLinkUseCase(data.links),
            AppModule.provideAppConfig(), { "en" }, data.episodes, data.favourites, interactor, data.history)
        fun shown() = (viewModel.uiState.value as? FeedUiState.Data)?.videos?.size

        // The initial load stops at 4 titles. At index 2 only 1 title lies ahead, so two more are
        // fetched until 6 titles leave 3 ahead at positions 3 to 5.
        awaitMain { shown() == 4 }
        viewModel.onVideoChanged(2)
        awaitMain { shown() == 6 }
        // Exactly three lie ahead now, so no fetch is running: a direct load is the only one and loads.
        runBlocking { interactor.loadNext() }
        assertEquals(7, interactor.videoCacheSize)
        // One next-title request per cached title: 6 from the view model plus the direct load.
        assertEquals(7, backend.requests.count { it.startsWith("GET /api/v1/next-title") })
    }
}
