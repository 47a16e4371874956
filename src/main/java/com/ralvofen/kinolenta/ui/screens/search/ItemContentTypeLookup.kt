/*
 * Maps a lazy-list index to a content type by applying the given function to that list entry.
 */
package com.ralvofen.kinolenta.ui.screens.search

import com.ralvofen.kinolenta.domain.models.ContentData

class ItemContentTypeLookup(
    private val contentTypeOf: (ContentData) -> Any?,
    private val items: List<ContentData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeOf(items[index])
}
