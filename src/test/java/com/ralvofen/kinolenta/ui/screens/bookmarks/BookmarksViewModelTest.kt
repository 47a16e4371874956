/*
 * Builds BookmarksViewModel on FavouritesRepositoryImpl and HistoryRepositoryImpl, using the app's
 * NetworkModule client against a StubBackend. That client signs in through AuthRemoteSource and
 * keeps its tokens in AuthLocalSource. The test seeds one favourite and one history entry through
 * the same Retrofit services and waits for both view model lists to load. It then toggles the
 * watched title's favourite flag twice, checking the server account and both lists after each
 * toggle. Dispatchers.Main is swapped for a single-thread executor while the test runs and
 * restored in tearDown.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.runAndJoin
import com.ralvofen.kinolenta.data.api.repositories.FavouritesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.HistoryRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.data.api.requests.FavouritesService
import com.ralvofen.kinolenta.data.api.requests.HistoryService
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** BookmarksViewModel with the app's own repositories and network wiring, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookmarksViewModelTest {
    private val backend = StubBackend()
    private val url = backend.start()
    /**
     * Main is set when the test instance is constructed, before any view model exists.
     * viewModelScope work then runs on this executor thread while the test thread polls state
     * through await.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { Dispatchers.setMain(it) }
    private val config = ApiClientConfig({ "en" }, "rule-test-device", "test")
    private val tokens = AuthLocalSource(ApplicationProvider.getApplicationContext())
    /**
     * Data requests get their token through the auth repository, which stores it in tokens; the
     * assertions later use tokens.getToken() to find the backend account.
     */
    private val retrofit = NetworkModule.provideMoshi().let { moshi ->
        val auth = NetworkModule.provideAuthService(NetworkModule.provideAuthRetrofit(OkHttpClient(), moshi, url))
        val provider = NetworkModule.provideAuthTokenProvider(NetworkModule.provideAuthRepository(AuthRemoteSource(auth, config), tokens))
        NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(provider), moshi, url)
    }
    private val favourites = retrofit.create(FavouritesService::class.java)
    private val history = retrofit.create(HistoryService::class.java)

    @After
    fun tearDown() {
        // Main is reset before its executor is closed, so nothing is dispatched to a closed
        // executor; the backend stops last.
        Dispatchers.resetMain()
        main.close()
        backend.stop()
    }

    /**
     * Calls value every 20 ms and returns its first non-null result. After 10 seconds it throws,
     * with the backend's request log in the message.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) value()?.let { return it } ?: Thread.sleep(20)
        throw AssertionError("not reached; requests: ${backend.requests}")
    }

    /**
     * Null for any state other than Data, so await keeps polling while a list is still loading.
     */
    private fun PaginationUiState<ContentData>.items() = (this as? PaginationUiState.Data)?.data

    @Test
    fun theHistoryRowsIconTogglesTheFavouriteAndBothListsFollow() {
        // Seeding through the services before the view model exists means its first load already
        // sees this data.
        runBlocking {
            favourites.addFavourite(1, config.deviceId, "en", "test")
            history.addHistory(301, config.deviceId, "en", "test", 5, "feed")
        }
        // The history entry was added for episode 301, yet the row checked below has id 3 and is
        // not yet a favourite.
        val vm = BookmarksViewModel(FavouritesRepositoryImpl(config, favourites), HistoryRepositoryImpl(config, history))
        assertEquals(listOf(1), await { vm.favouritesState.value.items() }.map { it.id })
        val watched = await { vm.historyState.value.items() }.single()
        assertEquals(3 to false, watched.id to watched.isFavorite)

        // Marking a watched title: the server adds it, the favourites list puts it first, the history row is flagged.
        vm.runAndJoin { changeFavourite(watched) }
        // The backend puts the newly added title first, giving [3, 1].
        assertEquals(listOf(3, 1), backend.accountOf(tokens.getToken()!!)!!.favourites)
        assertEquals(listOf(3, 1), vm.favouritesState.value.items()!!.map { it.id })
        assertEquals(true, vm.historyState.value.items()!!.single().isFavorite)

        // Unmarking it there again: gone from the server and the favourites, the history row stays unflagged.
        vm.runAndJoin { changeFavourite(historyState.value.items()!!.single()) }
        assertEquals(listOf(1), backend.accountOf(tokens.getToken()!!)!!.favourites)
        assertEquals(listOf(1), vm.favouritesState.value.items()!!.map { it.id })
        assertEquals(3 to false, vm.historyState.value.items()!!.single().let { it.id to it.isFavorite })
    }
}
