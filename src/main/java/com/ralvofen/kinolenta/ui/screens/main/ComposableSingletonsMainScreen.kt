/*
 * Defines a reusable composable lambda that draws the main screen's all-content heading as an item
 * in a lazy list.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.ui.components.collections.CollectionTitle

/**
 * A top-level value is built once, so every caller reuses the same lambda instance; the padding
 * adds 16 dp above the title and 4 dp on each side.
 */
internal val mainAllContentTitleItem: @Composable LazyItemScope.() -> Unit = {
    CollectionTitle(
        stringResource(R.string.main_all_content_title),
        false,
        Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp),
    )
}
