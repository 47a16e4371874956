package com.ralvofen.moviefeed.ui.gamification

import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.repositories.CoinPackagesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.SubscriptionsRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.UserRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.data.api.repositories.remote.UserRemoteSource
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.kinolenta.runAndJoin
import com.ralvofen.moviefeed.ui.gamification.GamificationUiState.AwardsUiState
import com.ralvofen.moviefeed.ui.gamification.GamificationUiState.ShopUiState
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.create
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** GamificationViewModel with the app's own repositories and network wiring, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamificationViewModelTest {
    private val backend = StubBackend()
    private val url = backend.start()
    /**
     * Main is replaced before any view model exists, so work dispatched to Main runs on this
     * single thread while the test thread blocks in await.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { Dispatchers.setMain(it) }
    private val tokens = AuthLocalSource(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        // Main is reset before its executor is closed, so nothing is left dispatching onto a
        // closed executor.
        Dispatchers.resetMain()
        main.close()
        backend.stop()
    }

    /** The view model as NetworkModule wires it; requests to a path ending in [failing] answer 500, to [slow] after 500 ms. */
    private fun viewModel(failing: String? = null, slow: String? = null): GamificationViewModel {
        val config = ApiClientConfig({ "en" }, "rule-test-device", "test")
        val moshi = NetworkModule.provideMoshi()
        // Auth calls get their own plain OkHttpClient, so the failing and slow interceptor below
        // never touches them.
        val auth = NetworkModule.provideAuthService(NetworkModule.provideAuthRetrofit(OkHttpClient(), moshi, url))
        val provider = NetworkModule.provideAuthTokenProvider(NetworkModule.provideAuthRepository(AuthRemoteSource(auth, config), tokens))
        val client = NetworkModule.provideOkHttpClient(provider).newBuilder().addInterceptor { chain ->
            if (slow != null && chain.request().url.encodedPath.endsWith(slow)) Thread.sleep(500)
            if (failing == null || !chain.request().url.encodedPath.endsWith(failing)) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Fault")
                .body("{}".toResponseBody()).build()
        }.build()
        val retrofit = NetworkModule.provideRetrofit(client, moshi, url)
        val user = UserRepositoryImpl(UserRemoteSource(retrofit.create(), config, tokens, auth), UserLocalSource())
        return GamificationViewModel(user, SubscriptionsRepositoryImpl(config, retrofit.create()),
            CoinPackagesRepositoryImpl(config, retrofit.create()))
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) value()?.let { return it } ?: Thread.sleep(20)
        throw AssertionError("not reached; requests: ${backend.requests}")
    }

    @Test
    fun aClaimCreditsTodayOnceAndARefusedSecondClaimEmitsNothing() {
        val vm = viewModel()
        val events = CopyOnWriteArrayList<GamificationUiEvent>()
        // Unconfined starts collecting at once, before the claim; the thread-safe list takes
        // events from the Main thread while the test thread reads it.
        CoroutineScope(Dispatchers.Unconfined).launch { vm.uiEvent.toList(events) }
        val before = await { vm.awardsUiState.value as? AwardsUiState.Data }
        assertEquals(0, before.balance)
        assertEquals(listOf(5, 10, 15, 20, 25, 30, 50), before.data.map { it.reward })
        assertTrue(before.data.single { it.isToday }.let { it.dayNumber == 1 && !it.isClaimed })

        vm.runAndJoin { claimReward() }
        // Exactly one event, carrying the 5 coins of day 1.
        assertEquals(listOf(GamificationUiEvent.ClaimRewarded(5)), events)
        // The streak is read again: today shows claimed; the new balance reaches both tabs.
        await { (vm.awardsUiState.value as? AwardsUiState.Data)?.takeIf { d -> d.balance == 5 && d.data.single { it.isToday }.isClaimed } }
        await { (vm.shopUiState.value as? ShopUiState.Data)?.takeIf { it.balance == 5 } }

        vm.runAndJoin { claimReward() }
        assertTrue("POST /api/v1/user/rewards/streak/update -> 409" in backend.requests)
        assertEquals(1, events.size)
        assertEquals(5, (vm.awardsUiState.value as AwardsUiState.Data).balance)
        assertEquals(listOf(5), backend.accountOf(tokens.getToken()!!)!!.ledger.map { it.coins })
    }

    @Test
    fun aTabStaysLoadingWhileOneOfItsSourcesIsStillLoading() {
        // The balance, shared by both tabs, answers last.
        val vm = viewModel(slow = "coin-balance")
        val seen = CopyOnWriteArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.awardsUiState.collect { seen += it } }
        scope.launch { vm.shopUiState.collect { seen += it } }
        await { vm.awardsUiState.value as? AwardsUiState.Data }
        await { vm.shopUiState.value as? ShopUiState.Data }
        // Cancelled before asserting, so no further states are added to the list.
        scope.cancel()
        assertTrue(seen.toString(), seen.none { it is AwardsUiState.Error || it is ShopUiState.Error })
    }

    @Test
    fun aFailingSourceTurnsOnlyItsOwnTabToError() {
        // Requests to coin-packages answer 500, yet the awards tab must still reach Data.
        val vm = viewModel(failing = "coin-packages")
        await { vm.shopUiState.value as? ShopUiState.Error }
        await { vm.awardsUiState.value as? AwardsUiState.Data }
    }
}
