/*
 * Runs PaginationHandler against StubBackend at two items a page. Search follows pages until
 * links.next is null and then makes no further request. The contents list starts again from page 0
 * after its last page, so it never runs out.
 */
package com.ralvofen.kinolenta.ui.utils.pagination

import com.ralvofen.kinolenta.StandInApi
import com.ralvofen.stubs.backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaginationHandlerTest {
    /**
     * Two items a page splits the five "h" matches over three pages.
     */
    private val backend = StubBackend().apply { pageSize = 2 }

    @After
    fun stop() = backend.stop()

    /**
     * Throws unless the state is Data.
     */
    private fun titles(handler: PaginationHandler<*>) =
        (handler.state.value as PaginationUiState.Data).data.map { (it as com.ralvofen.kinolenta.domain.models.ContentData).title }

    @Test
    fun pagesFollowLinksNextUntilNullAndTheContentsListWrapsAround() = runBlocking {
        val api = StandInApi(backend.start())

        // Five titles hold an "h": pages 1, 2 and 3 (links.next null), then no further request.
        val search = PaginationHandler(this) { page -> api.search.search("h", page) }
        // Index 100 is beyond all the matches, so loading continues until no next page is left.
        // The following loadNextPage must not add a request.
        search.loadUntilIndex(100) {}
        search.loadNextPage()
        assertEquals(5, titles(search).size)
        // A null links.next on page 3 ends the paging.
        assertEquals(false, (search.state.value as PaginationUiState.Data).canLoadMore)
        assertEquals(
            listOf("GET /api/v1/search?query=h -> 200", "GET /api/v1/search?query=h&page=2 -> 200",
                "GET /api/v1/search?query=h&page=3 -> 200"),
            backend.requests.filter { it.startsWith("GET") }
        )

        // The "all content" list: after the last page (links.next null) it starts again.
        val contents = PaginationHandler(this) { page -> api.contents.getContents(page) }
        // Index 7 needs eight items, which is four pages of two.
        contents.loadUntilIndex(7) {}
        val all = titles(contents)
        assertEquals(8, all.size)
        // After the wrap, indices 6 and 7 come from page 0, so they repeat the first two titles.
        assertEquals(all.take(2), all.drop(6))
        // The wrap keeps canLoadMore true.
        assertTrue((contents.state.value as PaginationUiState.Data).canLoadMore)
        assertTrue("GET /api/v1/contents?page=0 -> 200" in backend.requests)
    }
}
