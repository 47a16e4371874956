package com.ralvofen.kinolenta

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.di.NetworkModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the app's own network chain, built with NetworkModule's providers as the DI graph
 * does (AuthInterceptor with a guest token, Moshi, Retrofit), against a started stand-in backend, with the repositories the tests use.
 * [fault], when given, sits behind AuthInterceptor on every API call (guest login bypasses it).
 */
class StandInApi(url: String, fault: Interceptor? = null) {
    val config = ApiClientConfig({ "en" }, "rule-test-device", "kinolenta")
    val authLocal = NetworkModule.provideAuthLocalSource(ApplicationProvider.getApplicationContext())
    private val moshi = NetworkModule.provideMoshi()
    private val authService =
        NetworkModule.provideAuthService(NetworkModule.provideAuthRetrofit(NetworkModule.provideAuthOkHttpClient(), moshi, url))
    private val tokens = NetworkModule.provideAuthTokenProvider(
        NetworkModule.provideAuthRepository(NetworkModule.provideAuthRemoteSource(authService, config), authLocal)
    )
    private val retrofit = NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient(tokens).newBuilder().apply { fault?.let { addInterceptor(it) } }.build(), moshi, url
    )

    val contents = NetworkModule.provideContentsRepository(config, NetworkModule.provideContentsService(retrofit), authLocal)
    val collections = NetworkModule.provideCollectionsRepository(config, NetworkModule.provideCollectionsService(retrofit), authLocal)
    val search = NetworkModule.provideSearchRepository(config, NetworkModule.provideSearchService(retrofit))
    val links = NetworkModule.provideLinksRepository(NetworkModule.provideLinksService(retrofit), config, authLocal)
    val episodes by lazy { NetworkModule.provideEpisodesRepository(config, NetworkModule.provideEpisodesServices(retrofit)) }
    val favourites by lazy { NetworkModule.provideFavouritesRepository(config, NetworkModule.provideFavouritesService(retrofit), authLocal) }
    val history by lazy { NetworkModule.provideHistoryRepository(config, NetworkModule.provideHistoryService(retrofit), authLocal) }
    val settings by lazy { NetworkModule.provideSettingsRepository(ApplicationProvider.getApplicationContext(), "en") }
}

/** Runs the main looper until [condition] holds (15 s at most; [describe] tells what was seen then). */
fun awaitMain(describe: () -> Any?, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; ${describe()}" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs one view model action and waits for the coroutines it launched in viewModelScope. */
fun <T : ViewModel> T.runAndJoin(action: T.() -> Unit) {
    val scope = viewModelScope.coroutineContext[Job]!!
    val before = scope.children.toSet()
    action()
    runBlocking { scope.children.filter { it !in before }.forEach { it.join() } }
}
