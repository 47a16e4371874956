/*
 * Checks that PaginationLazyColumn, composed while a page is loading, requests no page then, and
 * does request one after loading ends and the list is scrolled to its last item.
 */
package com.ralvofen.kinolenta.ui.components

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaginationLazyColumnTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    /** As MainScreen builds it: each composition hands a new lambda over the state it was drawn with. */
    @Test
    fun aListFirstDrawnWhileAPageLoadsPagesOnceItMay() {
        var loading by mutableStateOf(true)
        var loads = 0
        compose.setContent {
            // Read during composition, so each recomposition builds a new canLoadNextPage lambda
            // holding the current flag.
            val isLoading = loading
            PaginationLazyColumn(canLoadNextPage = { !isLoading }, loadNextPage = { loads++ }) {
                items(50) { BasicText("item $it", Modifier.height(40.dp)) }
            }
        }
        compose.waitForIdle()
        // Nothing is requested while the first page is still loading.
        assertEquals(0, loads)

        loading = false
        compose.waitForIdle()
        compose.onNode(hasScrollAction()).performScrollToIndex(49)
        compose.waitForIdle()
        // Only checks that some load happened, not how many.
        assertTrue(loads > 0)
    }
}
