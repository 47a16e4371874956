/*
 * Drives AuthViewModel.auth through AuthUseCase and AuthRepositoryImpl, over the app's Retrofit
 * wiring, against a StubBackend. A guest token is stored first. Two failed sign-ins must then
 * leave that token in place and emit no UI event. A later successful sign-in must emit
 * LoginSuccess and replace the token with one the backend links to the provider.
 */
package com.ralvofen.kinolenta.ui.screens.auth

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.repositories.AuthRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.kinolenta.domain.oauth.AuthNetwork
import com.ralvofen.kinolenta.domain.usecases.AuthUseCase
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AuthViewModel → AuthUseCase → AuthMethodFactory → AuthRepositoryImpl against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val backend = StubBackend()

    /**
     * Runs after each test, failed ones included, so the backend started inside the test is always
     * stopped.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun failedSignInEmitsNothingAndKeepsTheGuestToken() {
        val url = backend.start()
        val config = ApiClientConfig({ "en" }, "test-device", "test")
        val authService = NetworkModule.provideAuthService(
            NetworkModule.provideAuthRetrofit(OkHttpClient(), NetworkModule.provideMoshi(), url))
        val local = AuthLocalSource(ApplicationProvider.getApplicationContext())
        val repository = AuthRepositoryImpl(AuthRemoteSource(authService, config), local)
        // The guest token is fetched up front so the stored token can be compared before and after
        // each sign-in; getOrThrow fails the test at once if this request fails.
        val guest = runBlocking { repository.requestGuestToken() }.getOrThrow()
        val model = AuthViewModel(AuthUseCase(repository))
        val events = mutableListOf<AuthUiEvent>()
        // Collection starts before the first auth call, so no event the model emits is missed.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { model.uiEvent.collect { events += it } }
        fun auth(token: String?) {
            model.auth(AuthNetwork.YandexID, token)
            val deadline = System.currentTimeMillis() + 10_000
            // Waits until no child job of viewModelScope is active, which means the launched
            // sign-in has finished. Each pass idles the main looper so main-dispatched work can
            // run, and check fails the test after 10 seconds.
            while (model.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive }) {
                check(System.currentTimeMillis() < deadline) { "sign-in did not finish" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }

        // No token from the SDK: the method fails before any request.
        auth(null)
        // The server refuses an empty token.
        auth("")
        // Only the empty token reaches the server, so exactly one login request is logged,
        // answered with 401; the null token sent none.
        assertEquals(listOf("POST /api/v1/login/yandex -> 401"), backend.requests.filter { "login/" in it })
        assertEquals(emptyList<AuthUiEvent>(), events)
        // The stored token is still the guest one, so neither failure overwrote it.
        assertEquals(guest, local.getToken())

        auth("yandex-token")
        assertEquals(listOf(AuthUiEvent.LoginSuccess), events)
        // The successful login stored a new token, and the backend's account for that token
        // records the provider.
        assertNotEquals(guest, local.getToken())
        assertTrue(backend.accountOf(local.getToken()!!)!!.provider == "yandex")
        // The collector runs in its own scope and would otherwise outlive the test.
        collector.cancel()
    }
}
