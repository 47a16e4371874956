/*
 * Maps a list index to the key of the content item at that index, using the supplied key function.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.ContentData

class ContentFeedItemsKey(
    private val key: (item: ContentData) -> Any,
    private val items: List<ContentData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
