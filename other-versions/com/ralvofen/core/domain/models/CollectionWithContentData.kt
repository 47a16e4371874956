/*
 * Bundles a collection, its content list and a flag for loading more.
 */
package com.ralvofen.core.domain.models

data class CollectionWithContentData(
    val collection: CollectionData,
    val canLoadMore: Boolean,
    val content: List<ContentData>
)
