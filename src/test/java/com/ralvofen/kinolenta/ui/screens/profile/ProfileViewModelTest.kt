/*
 * Builds ProfileViewModel on the real repositories and NetworkModule providers against a
 * StubBackend. An interceptor fails the links call while a flag is set. The test first waits for
 * the error state, then clears the flag and checks that refreshUserData reaches the guest profile.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.providers.AuthTokenProviderImpl
import com.ralvofen.kinolenta.data.api.repositories.AuthRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.data.api.requests.LinksService
import com.ralvofen.kinolenta.data.api.requests.SubscriptionsService
import com.ralvofen.kinolenta.data.api.requests.UserService
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.stubs.backend.StubBackend
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ProfileViewModel with the real repositories against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.stop()

    /**
     * Polls uiState until the condition holds and fails after 10 s with the last state seen.
     */
    private fun ProfileViewModel.await(what: String, condition: (ProfileUiState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition(uiState.value)) {
            check(System.currentTimeMillis() < deadline) { "no $what state; last ${uiState.value}" }
            // Under Robolectric, work posted to the main looper runs only when the looper is
            // idled, so view model coroutines advance here.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets background network threads finish between polls.
            Thread.sleep(5)
        }
    }

    @Test
    fun linksThatCannotLoadGiveTheErrorStateAndRetryLoadsTheProfile() {
        val url = backend.start()
        val config = ApiClientConfig({ "en" }, "test-device", "test")
        val moshi = NetworkModule.provideMoshi()
        // The auth Retrofit uses a plain OkHttpClient, so auth calls never pass through the
        // interceptor that fails the links call.
        val authService = NetworkModule.provideAuthService(NetworkModule.provideAuthRetrofit(OkHttpClient(), moshi, url))
        val authLocal = AuthLocalSource(ApplicationProvider.getApplicationContext())
        // A single authLocal instance is shared by the token provider, the user remote source and
        // the links repository, so all of them see the same stored token.
        val tokens = AuthTokenProviderImpl(AuthRepositoryImpl(AuthRemoteSource(authService, config), authLocal))
        // The interceptor reads this var on each request, so clearing it affects only the calls
        // made afterwards.
        var linksDown = true
        val client = NetworkModule.provideOkHttpClient(tokens).newBuilder().addInterceptor { chain ->
            if (linksDown && chain.request().url.encodedPath.endsWith("application/links")) throw IOException("links down")
            chain.proceed(chain.request())
        }.build()
        val retrofit = NetworkModule.provideRetrofit(client, moshi, url)
        val model = ProfileViewModel(
            NetworkModule.provideUserRepository(UserLocalSource(), NetworkModule.provideUserRemoteSource(
                retrofit.create(UserService::class.java), config, authLocal, authService)),
            NetworkModule.provideSubscriptionsRepository(config, retrofit.create(SubscriptionsService::class.java)),
            NetworkModule.provideLinksRepository(retrofit.create(LinksService::class.java), config, authLocal)
        )

        // With the links failing, the profile load ends in the Error state.
        model.await("error") { it is ProfileUiState.Error }
        linksDown = false
        // Reloads with links working. No one has logged in, so the result is the guest state.
        model.refreshUserData()
        model.await("guest profile") { it is ProfileUiState.Data.UserIsNotLoggedIn }
    }
}
