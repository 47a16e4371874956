/*
 * Maps a list index to the key of the item at that index, using the supplied key function.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.ContentData

private class SearchSectionKeyProvider(
    private val key: (ContentData) -> Any,
    private val items: List<ContentData>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
