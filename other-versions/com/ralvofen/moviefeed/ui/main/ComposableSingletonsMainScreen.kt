/*
 * Holds a single composable item lambda for the main screen's lazy list. It renders a section
 * title from a string resource with fixed padding.
 */
package com.ralvofen.moviefeed.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralvofen.moviefeed.R
import com.ralvofen.moviefeed.ui.components.collections.CollectionTitle

object `ComposableSingletons$MainScreenKt` {
    // Title item shown above the "all content" section of the main list
    internal val `lambda$1987175326`: @Composable (LazyItemScope.() -> Unit) = {
        CollectionTitle(
            stringResource(R.string.main_all_content_title),
            false,
            Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp),
        )
    }
}
