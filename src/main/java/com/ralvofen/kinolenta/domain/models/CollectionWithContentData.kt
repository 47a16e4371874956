/*
 * Pairs a collection with a list of its content and a flag telling whether more can be loaded.
 */
package com.ralvofen.kinolenta.domain.models

data class CollectionWithContentData(
    val collection: CollectionData,
    val canLoadMore: Boolean,
    val content: List<ContentData>,
)
