/*
 * Adapts a per-item content type function to the index-based form a lazy list uses, by looking the
 * item up in the stored list.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData

class CollectionsItemsContentType(
    private val contentType: (item: CollectionWithContentData?) -> Any?,
    private val items: List<CollectionWithContentData>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
