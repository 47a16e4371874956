/*
 * Builds EpisodesViewModel by hand from NetworkModule repositories, all sharing one authenticated
 * Retrofit that points at a StubBackend. Each test creates a model for a content id and uses
 * awaitMain until uiState leaves loading. It then drives the model through page changes, episode
 * picks, favourite and like toggles, the subtitle switch and player errors. After each step it
 * checks uiState and the requests and accounts the backend recorded.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.awaitMain
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import com.ralvofen.stubs.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpisodesViewModelTest {
    private val backend = StubBackend()
    private val url = backend.start()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val config = ApiClientConfig({ "en" }, "rule-test-device", "kinolenta")
    private val moshi = NetworkModule.provideMoshi()
    private val authLocal = NetworkModule.provideAuthLocalSource(context)
    /**
     * A single Retrofit serves every repository. Its OkHttp client takes tokens from an auth
     * repository that has its own auth Retrofit, so each data request carries a token the backend
     * issued and authLocal stored.
     */
    private val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideAuthTokenProvider(
        NetworkModule.provideAuthRepository(NetworkModule.provideAuthRemoteSource(NetworkModule.provideAuthService(
            NetworkModule.provideAuthRetrofit(NetworkModule.provideAuthOkHttpClient(), moshi, url)), config), authLocal))), moshi, url)
    /**
     * Settings are kept in shared preferences that persist across the view models of one test; the
     * subtitles test depends on this.
     */
    private val settings = NetworkModule.provideSettingsRepository(context, "en")

    /** The view model as Hilt builds it for the route "episodes/{contentId}/...", on the real repositories. */
    private fun viewModel(contentId: Int) = EpisodesViewModel(
        SavedStateHandle(mapOf("contentId" to contentId)),
        NetworkModule.provideContentsRepository(config, NetworkModule.provideContentsService(retrofit), authLocal),
        settings,
        GetShareLinkUseCase(NetworkModule.provideLinksRepository(NetworkModule.provideLinksService(retrofit), config, authLocal)),
        { "en" },
        NetworkModule.provideEpisodesRepository(config, NetworkModule.provideEpisodesServices(retrofit)),
        NetworkModule.provideFavouritesRepository(config, NetworkModule.provideFavouritesService(retrofit), authLocal),
        NetworkModule.provideHistoryRepository(config, NetworkModule.provideHistoryService(retrofit), authLocal),
    )

    @After
    fun stop() = backend.stop()

    /**
     * Delegates to the shared awaitMain and adds the backend's request log to the failure message.
     */
    private fun awaitMain(condition: () -> Boolean) = awaitMain({ "requests: ${backend.requests}" }, condition)

    private val EpisodesViewModel.data get() = uiState.value as? EpisodesUiState.Data

    /**
     * Reads the flag right after onVideoChanged without waiting, so it relies on onVideoChanged
     * updating uiState before it returns.
     */
    private fun EpisodesViewModel.availableAt(index: Int): Boolean {
        onVideoChanged(index)
        return data!!.episodeAvailable
    }

    @Test
    fun episodesPastTheAvailableOnesAreLocked() {
        // Salt and Steel: no trailer, 3 of 5 available, so list positions 0..2 play and 3 (episode 4) is locked.
        val plain = viewModel(3)
        awaitMain { plain.data != null }
        assertEquals(0, plain.data!!.currentIndex)
        assertEquals(listOf(true, true, true, false, false), (0..4).map { plain.availableAt(it) })
        // The Last Lighthouse: a trailer first (skipped at the start) and 4 available counting it, so episode 4 is locked.
        val trailer = viewModel(1)
        awaitMain { trailer.data != null }
        assertEquals(1, trailer.data!!.currentIndex)
        assertEquals(listOf(true, true, true, true, false, false), (0..5).map { trailer.availableAt(it) })
    }

    @Test
    fun episodePagesAreLoadedWhenTheLastLoadedOneIsShownOrAnEpisodeFurtherOnIsPicked() {
        // With 2 episodes per page, the first load holds episodes 1 and 2. Showing position 1, the
        // last loaded one, then requests the next page.
        backend.pageSize = 2
        val viewModel = viewModel(3)
        awaitMain { viewModel.data != null }
        assertEquals(listOf(1, 2), viewModel.data!!.videos.map { it.episodeNumber })
        viewModel.onVideoChanged(1)
        awaitMain { viewModel.data!!.videos.size == 4 }
        // Picking episode 5 in the list loads the rest and moves to its position.
        viewModel.onEpisodeSelected(5)
        awaitMain { viewModel.data!!.currentIndex == 4 }
        assertEquals(listOf(1, 2, 3, 4, 5), viewModel.data!!.videos.map { it.episodeNumber })
        // Page number of each episodes request, in order. The first request has no page parameter,
        // so the regex finds nothing and maps it to null; pages 2 and 3 follow.
        assertEquals(listOf(null, "2", "3"), backend.requests.filter { it.startsWith("GET /api/v1/contents/3/episodes") }
            .map { Regex("page=(\\d+)").find(it)?.groupValues?.get(1) })
    }

    @Test
    fun likeFavouriteAndSubtitlesReachTheServerAndTheSettings() {
        val viewModel = viewModel(3)
        awaitMain { viewModel.data != null }
        // Read lazily because the token exists only after authenticated requests have gone out;
        // single also checks that all these calls used one issued token.
        val token = { backend.issuedTokens.single() }
        // The favourite flag flips in the shown details; the server adds, then removes, the title.
        viewModel.changeFavourite(3, isFavouriteNow = false)
        awaitMain { viewModel.data!!.contentData.isFavorite && backend.accountOf(token())!!.favourites == listOf(3) }
        viewModel.changeFavourite(3, isFavouriteNow = true)
        awaitMain { !viewModel.data!!.contentData.isFavorite && backend.accountOf(token())!!.favourites.isEmpty() }
        viewModel.changeLike(301, isLikedNow = false)
        awaitMain { backend.accountOf(token())!!.likes == setOf(301) }
        viewModel.changeLike(301, isLikedNow = true)
        awaitMain { backend.accountOf(token())!!.likes.isEmpty() }
        // Subtitles start on; the switch is stored, and the next screen starts from the stored value.
        assertTrue(areSubtitlesEnabled.value)
        viewModel.toggleSubtitles()
        // Because the default here is true, only an explicitly stored false passes.
        assertFalse(context.getSharedPreferences("user_settings", 0).getBoolean("subtitles", true))
        // A new model is only constructed; the next line reads the shared areSubtitlesEnabled flow
        // without waiting, so construction must apply the stored value.
        viewModel(3)
        assertFalse(areSubtitlesEnabled.value)
    }

    @Test
    fun errorsShowTheErrorStateAndAPlayerErrorKeepsThePlace() {
        val unknown = viewModel(99)
        // Waits for any state other than Loading, so the assertion below would also catch an
        // unknown id that ended in Data.
        awaitMain { unknown.uiState.value != EpisodesUiState.Loading }
        assertEquals(EpisodesUiState.Error.GetContentError, unknown.uiState.value)
        val viewModel = viewModel(3)
        awaitMain { viewModel.data != null }
        viewModel.onVideoChanged(2)
        // onPlayerError replaces Data with PlayerError, which holds the current position. retry
        // with that error brings back Data at position 2, with nothing awaited in between.
        viewModel.onPlayerError()
        val error = viewModel.uiState.value as EpisodesUiState.Error.PlayerError
        assertEquals(2, error.currentIndex)
        viewModel.retry(error)
        assertEquals(2, viewModel.data!!.currentIndex)
    }
}
