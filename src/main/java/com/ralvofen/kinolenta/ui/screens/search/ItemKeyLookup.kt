/*
 * Maps a lazy-list index to a key computed from that list entry.
 */
package com.ralvofen.kinolenta.ui.screens.search

import com.ralvofen.kinolenta.domain.models.ContentData

class ItemKeyLookup(
    private val keyOf: (ContentData) -> Any,
    private val items: List<ContentData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
