/*
 * Turns a per-item key function into an index-based one by reading the collection at that index;
 * an index outside the list throws.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData

class CollectionsItemsKey(
    private val key: (item: CollectionWithContentData) -> Any,
    private val items: List<CollectionWithContentData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
