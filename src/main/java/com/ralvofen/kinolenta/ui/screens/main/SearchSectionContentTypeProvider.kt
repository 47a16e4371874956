/*
 * Maps a list index to the content type of the item at that index; an index outside the list
 * throws.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.ContentData

private class SearchSectionContentTypeProvider(
    private val contentType: (ContentData) -> Any?,
    private val items: List<ContentData>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
