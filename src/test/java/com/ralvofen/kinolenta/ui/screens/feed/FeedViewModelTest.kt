package com.ralvofen.kinolenta.ui.screens.feed

import android.os.Looper
import com.ralvofen.kinolenta.domain.interactors.FeedInteractor
import com.ralvofen.kinolenta.domain.interactors.StandInRepositories
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase
import com.ralvofen.moviefeed.di.AppModule
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val backend = StubBackend()
    private val data = StandInRepositories(backend.start())

    @After
    fun stop() = backend.stop()

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${backend.requests}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun fetchesTheNextTitleWhileFewerThanThreeLieAhead() {
        val interactor = FeedInteractor(data.contents, data.favourites, data.episodes)
        val viewModel = FeedViewModel(data.contents, data.links, data.settings, GetShareLinkUseCase(data.links),
            AppModule.provideAppConfig(), { "en" }, data.episodes, data.favourites, interactor, data.history)
        fun shown() = (viewModel.uiState.value as? FeedUiState.Data)?.videos?.size

        awaitMain { shown() == 4 }
        viewModel.onVideoChanged(2)
        awaitMain { shown() == 6 }
        // Exactly three lie ahead now, so no fetch is running: a direct load is the only one and loads.
        runBlocking { interactor.loadNext() }
        assertEquals(7, interactor.videoCacheSize)
        assertEquals(7, backend.requests.count { it.startsWith("GET /api/v1/next-title") })
    }
}
