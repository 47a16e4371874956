package com.ralvofen.moviefeed

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The catalogue on the main tab, its search, a collection, and the feed's search screen.
 * Two items a page, so the four collections and six contents come in pages.
 */
class CatalogueTest : AppTest() {
    init {
        backend.pageSize = 2
    }

    /** Scrolls the main list to a text, retrying while its pages are still coming in. */
    private fun scrollMainTo(text: String) = await {
        runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess
    }

    /** Types into the search bar and lets the view model's 300 ms debounce pass. */
    private fun type(query: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(query)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    private fun awaitRequest(line: String) = try {
        await { line in backend.requests }
    } catch (e: Throwable) {
        throw AssertionError("'$line' not requested: ${backend.requests}", e)
    }

    private fun awaitGone(text: String) = await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun mainTabShowsTheCollectionsInPagesAndOpensTitlesAndCollections() {
        awaitText("Trending Now") // a carousel
        awaitText("Salt and Steel")
        scrollMainTo("Romance Picks") // a vertical row, with "show all" as more contents follow
        awaitText("The Baker's Daughter")
        scrollMainTo("New Releases") // paged in while scrolling
        awaitRequest("GET /api/v1/collections?page=2 -> 200")
        scrollMainTo("Вам понравится!") // the "all content" list, paged too
        compose.onAllNodes(hasScrollToNodeAction())[0].performTouchInput { swipeUp() }
        awaitRequest("GET /api/v1/contents?page=2 -> 200")

        scrollMainTo("Romance Picks")
        compose.onAllNodesWithText("The Baker's Daughter").onFirst().performClick()
        awaitRequest("GET /api/v1/contents/4/episodes -> 200")
        back()
        awaitText("Romance Picks")
        compose.onAllNodesWithText("Show all").onFirst().performClick()
        await { backend.requests.count { it == "GET /api/v1/collections/2/contents -> 200" } == 2 }
        awaitText("Midnight in Marrakesh")
        awaitGone("Trending Now")
    }

    @Test
    fun searchOnTheMainTabFiltersThroughTheServerAndOpensAResult() {
        awaitText("Trending Now")
        compose.onNode(hasSetTextAction()).performClick()
        awaitText("A travel writer", substring = true) // all contents, with their descriptions
        type("salt")
        awaitRequest("GET /api/v1/search?query=salt -> 200")
        awaitGone("The Last Lighthouse")
        awaitText("Salt and Steel")
        type("zzz") // no match: an empty list
        awaitRequest("GET /api/v1/search?query=zzz -> 200")
        awaitGone("Salt and Steel")
        compose.onNodeWithText("Cancel").performClick()
        awaitText("Trending Now")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the cleared query reaches the view model

        compose.onNode(hasSetTextAction()).performClick() // the empty query again: all contents
        awaitText("Salt and Steel")
        compose.onNodeWithText("Salt and Steel").performClick()
        awaitRequest("GET /api/v1/contents/3/episodes -> 200")
        awaitText("Episode 1")
        back() // the search bar lost its focus when the main tab was left, which closed the search
        awaitText("Trending Now")
    }

    @Test
    fun aCollectionShowsItsContentsInPagesAndOpensATitle() {
        awaitText("Trending Now")
        compose.onNodeWithText("Trending Now").performClick() // the carousel's "show all"
        awaitText("Ghosts of Harbor Street") // the second page
        awaitRequest("GET /api/v1/collections/1/contents?page=2 -> 200")
        compose.onNodeWithText("Midnight in Marrakesh").performClick()
        awaitRequest("GET /api/v1/contents/2/episodes -> 200")
        back()
        awaitText("Ghosts of Harbor Street")
        back()
        awaitText("Search")
        awaitGone("Ghosts of Harbor Street")
    }

    @Test
    fun theFeedsSearchButtonOpensTheSearchScreen() {
        awaitText("Trending Now")
        openTab(1)
        awaitText("Watch now")
        compose.onAllNodesWithContentDescription("More").onFirst().performClick()
        awaitText("A travel writer", substring = true)
        type("salt")
        awaitRequest("GET /api/v1/search?query=salt -> 200")
        awaitGone("Midnight in Marrakesh")
        awaitText("Salt and Steel")
        back()
        awaitText("Watch now")
        awaitGone("Salt and Steel")
    }
}
