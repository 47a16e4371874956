/*
 * Builds LanguagesViewModel by hand from AppModule and NetworkModule providers and adds a network
 * interceptor that writes each request's method, path and X-Locale header to sent. It stores ru as
 * the user language before the API config is built and waits for the language list. It then calls
 * setLanguage and compares the logged headers, the stored setting and the backend account.
 */
package com.ralvofen.kinolenta.ui.screens.languages

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.awaitMain
import com.ralvofen.kinolenta.di.NetworkModule
import com.ralvofen.moviefeed.di.AppModule
import com.ralvofen.stubs.backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/**
 * LanguagesViewModel on the app's own wiring (AppModule, NetworkModule) against the stand-in: the
 * stored language is the one marked, and the X-Locale header follows the stored language from the
 * moment a new one is chosen, starting with the POST user/language that announces it.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagesViewModelTest {
    private val backend = StubBackend()
    private val url = backend.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** "METHOD path X-Locale" of every call the app's client sends. */
    private val sent = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun stop() = backend.stop()

    private fun awaitMain(condition: () -> Boolean) = awaitMain({ "sent: $sent" }, condition)

    @Test
    fun marksTheStoredLanguageAndSendsTheChosenOneAsLocale() {
        // Gives the device a fixed ANDROID_ID before the config is built from this context.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "rule-device")
        val settings = NetworkModule.provideSettingsRepository(context, AppModule.provideDefaultLanguage())
        // Stored before the config is built, so the very first request already carries ru.
        settings.userLanguage = "ru"
        val config = NetworkModule.provideApiClientConfig(context, AppModule.provideAppConfig(), settings,
            AppModule.provideSelectedLanguage(settings))
        val moshi = NetworkModule.provideMoshi()
        val authLocal = AuthLocalSource(context)
        val authService = NetworkModule.provideAuthService(
            NetworkModule.provideAuthRetrofit(NetworkModule.provideAuthOkHttpClient(), moshi, url))
        val tokens = NetworkModule.provideAuthTokenProvider(
            NetworkModule.provideAuthRepository(NetworkModule.provideAuthRemoteSource(authService, config), authLocal))
        // Network interceptors run after the application interceptors, so the logged X-Locale is
        // the header actually sent.
        val client = NetworkModule.provideOkHttpClient(tokens).newBuilder().addNetworkInterceptor { chain ->
            chain.request().run { sent += "$method ${url.encodedPath} ${header("X-Locale")}" }
            chain.proceed(chain.request())
        }.build()
        val retrofit = NetworkModule.provideRetrofit(client, moshi, url)
        val model = LanguagesViewModel(
            NetworkModule.provideLanguageRepository(context, NetworkModule.provideLanguageService(retrofit), config, "en"),
            settings,
            NetworkModule.provideUserRepository(NetworkModule.provideUserLocalSource(),
                NetworkModule.provideUserRemoteSource(NetworkModule.provideUserService(retrofit), config, authLocal, authService)),
        )

        awaitMain { model.uiState.value is LanguagesUiState.Data }
        val list = model.uiState.value as LanguagesUiState.Data
        assertEquals(listOf("en", "ru"), list.languages.map { it.code })
        // Index 1 is ru in the list en, ru, which matches the stored language.
        assertEquals(1, list.selectedIndex)
        // Only the languages request has gone out so far, with ru as locale; toList takes a copy
        // of the synchronized list to compare.
        assertEquals(listOf("GET /api/v1/languages ru"), sent.toList())

        model.setLanguage("en")
        // setLanguage changes selectedIndex and the stored setting before it returns; only the
        // server call has to be awaited.
        assertEquals(0, (model.uiState.value as LanguagesUiState.Data).selectedIndex)
        assertEquals("en", settings.userLanguage)
        awaitMain { backend.requests.any { it.startsWith("POST /api/v1/user/language") } }
        // The request that announces the language already carries the new locale.
        assertEquals("POST /api/v1/user/language en", sent.last())
        assertEquals("en", backend.accountOf(authLocal.getToken()!!)!!.language)
        // The backend logs the response separately, as the request line with its status, here 200.
        assertTrue(backend.requests.contains("POST /api/v1/user/language -> 200"))
    }
}
