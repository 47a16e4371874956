/*
 * Renders MainScreen in a bare ComponentActivity with a MainViewModel built on StandInApi
 * repositories. Their client goes through an interceptor the test can switch to throw IOException.
 * With the switch on, the first collections load fails and the error section appears. After the
 * switch is turned off, tapping Retry loads the collections once.
 */
package com.ralvofen.kinolenta.ui.screens.main

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.kinolenta.domain.usecases.CollectionsContentUseCase
import com.ralvofen.kinolenta.domain.usecases.SearchUseCase
import com.ralvofen.kinolenta.ui.theme.LocalAppColors
import com.ralvofen.moviefeed.ui.theme.Colors
import com.ralvofen.stubs.backend.StubBackend
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainScreen with a MainViewModel of the real classes: a failed load shows the error section; its retry loads again. */
@RunWith(RobolectricTestRunner::class)
class MainScreenErrorTest {
    private val backend = StubBackend()
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The outer rule wraps the compose rule. Its before registers ComponentActivity with
     * Robolectric's package manager before the activity is launched, and its after stops the
     * backend once the compose rule has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }

        override fun after() = backend.stop()
    }).around(compose)

    /**
     * Waits up to 15 seconds for one or more nodes with the text; onNodeWithText would instead
     * require exactly one match.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFailedLoadShowsTheErrorSectionWhoseRetryLoadsAgain() {
        // The interceptor reads this on every call, so changing it affects the next request.
        var offline = true
        val api = StandInApi(backend.start()) { chain ->
            if (offline) throw IOException("offline") else chain.proceed(chain.request())
        }
        val model = MainViewModel(
            CollectionsContentUseCase(api.collections), api.contents, SearchUseCase(api.contents, api.search), api.links
        )
        compose.setContent {
            CompositionLocalProvider(LocalAppColors provides Colors) {
                MainScreen(model = model, onCollectionClick = { _, _, _ -> }, openEpisode = { _, _, _ -> })
            }
        }
        awaitText("Something went wrong")
        assertEquals(MainUiState.Collections.Error, model.uiState.value)

        offline = false
        compose.onNodeWithText("Retry").performClick()
        awaitText("Trending Now")
        // Exactly one successful collections request: the failed first attempt threw before
        // proceed, so it never reached the backend and was not logged.
        assertEquals(1, backend.requests.count { it == "GET /api/v1/collections -> 200" })
    }
}
