/*
 * Checks how SearchUseCase picks its request. A null or empty query lists the contents, and a
 * non-empty query calls the search endpoint. A 404 from search becomes an empty page with no next
 * page rather than an error.
 */
package com.ralvofen.kinolenta.domain.usecases

import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.kinolenta.domain.utils.DataState
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchUseCaseTest {
    private val backend = StubBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun anEmptyQueryListsTheContentsAndASearch404IsAnEmptyPage() = runBlocking {
        var notFound = false // stands for a server that answers a search with 404
        val api = StandInApi(backend.start()) { chain ->
            if (!notFound) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                .body("{\"message\":\"Not found\"}".toResponseBody()).build()
        }
        val search = SearchUseCase(api.contents, api.search)
        suspend fun titles(query: String?) =
            (search(null, query).last() as DataState.Data).item.items.map { it.title }

        // Six items is the backend's whole contents list; null and "" both go to the contents
        // endpoint, as the request log below shows.
        assertEquals(6, titles(null).size)
        assertEquals(6, titles("").size)
        assertEquals(listOf("Salt and Steel"), titles("salt"))
        // A search with no match still answers 200 with an empty list, which is distinct from the
        // 404 case below.
        assertEquals(emptyList<String>(), titles("zzz"))
        // Only GET lines are compared, so the guest login POST drops out.
        assertEquals(
            listOf("GET /api/v1/contents -> 200", "GET /api/v1/contents -> 200",
                "GET /api/v1/search?query=salt -> 200", "GET /api/v1/search?query=zzz -> 200"),
            backend.requests.filter { it.startsWith("GET") }
        )

        // From here the fault interceptor answers 404 itself, so the backend sees no search
        // request.
        notFound = true
        val page = (search(null, "salt").last() as DataState.Data).item
        assertEquals(emptyList<Any>(), page.items)
        assertEquals(null, page.nextPage)
    }
}
