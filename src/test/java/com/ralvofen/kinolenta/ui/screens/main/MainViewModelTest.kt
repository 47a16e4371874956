/*
 * Checks that MainViewModel keeps its search in the loading state when the collections page
 * arrives first. An interceptor holds the collections and contents requests on two latches, so the
 * test releases them one at a time and reads the state between the releases.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.kinolenta.awaitMain
import com.ralvofen.kinolenta.domain.usecases.CollectionsContentUseCase
import com.ralvofen.kinolenta.domain.usecases.SearchUseCase
import com.ralvofen.stubs.backend.StubBackend
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun collectionsThatArriveWhileSearchLoadsLeaveTheSearchOpen() {
        val collectionsGate = CountDownLatch(1)
        val contentsGate = CountDownLatch(1)
        // The interceptor waits on the latch for the request's path before passing the request on,
        // so each response is held until the test counts that latch down. Other paths go through
        // at once.
        val api = StandInApi(backend.start()) { chain ->
            when (chain.request().url.encodedPath) {
                "/api/v1/collections" -> collectionsGate.await()
                "/api/v1/contents" -> contentsGate.await()
            }
            chain.proceed(chain.request())
        }
        val model = MainViewModel(
            CollectionsContentUseCase(api.collections), api.contents, SearchUseCase(api.contents, api.search), api.links
        )
        model.openSearch()
        // The contents that openSearch asks for are still held by contentsGate, so the state must
        // be Search.Loading.
        assertEquals(MainUiState.Search.Loading, model.uiState.value)

        collectionsGate.countDown()
        // A request for collection 2's contents shows that the collections response came back and
        // was acted on.
        awaitMain({ backend.requests }) { backend.requests.any { it.startsWith("GET /api/v1/collections/2/contents") } }
        val settled = System.currentTimeMillis() + 500 // the collections page reaches the view model
        awaitMain({ backend.requests }) { System.currentTimeMillis() > settled }
        // The collections arriving must not replace the open search with some other state.
        assertEquals(MainUiState.Search.Loading, model.uiState.value)

        contentsGate.countDown()
        // Once the contents are released, the search moves on to its data state.
        awaitMain({ model.uiState.value }) { model.uiState.value is MainUiState.Search.SearchData }
    }
}
