package com.ralvofen.kinolenta.domain.interactors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.di.NetworkModule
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

/** The app's repositories as NetworkModule builds them, against the stand-in at [url]. */
class StandInRepositories(url: String) {
    private val n = NetworkModule
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val config = ApiClientConfig(locale = { "en" }, deviceId = "rule-device", appName = "test")
    private val local = n.provideAuthLocalSource(context)
    private val authService = n.provideAuthService(n.provideAuthRetrofit(n.provideAuthOkHttpClient(), n.provideMoshi(), url))
    private val retrofit = n.provideRetrofit(n.provideOkHttpClient(n.provideAuthTokenProvider(
        n.provideAuthRepository(n.provideAuthRemoteSource(authService, config), local))), n.provideMoshi(), url)
    val contents = n.provideContentsRepository(config, n.provideContentsService(retrofit), local)
    val episodes = n.provideEpisodesRepository(config, n.provideEpisodesServices(retrofit))
    val favourites = n.provideFavouritesRepository(config, n.provideFavouritesService(retrofit), local)
    val links by lazy { n.provideLinksRepository(n.provideLinksService(retrofit), config, local) }
    val history by lazy { n.provideHistoryRepository(config, n.provideHistoryService(retrofit), local) }
    val settings by lazy { n.provideSettingsRepository(context, "en") }
}

@RunWith(RobolectricTestRunner::class)
class FeedInteractorTest {
    private val backend = StubBackend()
    private val data = StandInRepositories(backend.start())

    @After
    fun stop() = backend.stop()

    @Test
    fun localLikeAndFavouriteOverrideTheServedFlagsUntilTheServerAgrees() = runBlocking {
        data.favourites.addFavourite(1)
        val interactor = FeedInteractor(data.contents, data.favourites, data.episodes)
        // Episode 100 of content 1, served as not liked and favourite; then the user toggles both.
        interactor.loadNext()
        data.episodes.like(100)
        data.favourites.deleteFavourite(1)

        val shown = interactor.contents.first().single()
        assertTrue(shown.isLiked)
        assertFalse(shown.content.isFavorite)
        val account = backend.accountOf(backend.issuedTokens.single())!!
        assertEquals(setOf(100), account.likes)
        assertEquals(emptyList<Int>(), account.favourites)
    }
}
