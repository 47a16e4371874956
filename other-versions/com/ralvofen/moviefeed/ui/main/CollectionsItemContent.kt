/*
 * Draws one collection row in a lazy list, picking the vertical or carousel layout from the
 * collection's type string. Both layouts send their header click to onCollectionClick with the
 * collection's title and id, and their item clicks straight to openEpisode.
 */
package com.ralvofen.moviefeed.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ralvofen.core.domain.models.CollectionWithContentData
import com.ralvofen.moviefeed.ui.components.collections.CarouselCollection
import com.ralvofen.moviefeed.ui.components.collections.VerticalCollection

@Composable
internal fun LazyItemScope.CollectionsItemContent(
    item: CollectionWithContentData,
    onCollectionClick: (String, Int) -> Unit,
    openEpisode: (Int, String) -> Unit,
) {
    // Only the exact strings "vertical" and "carousel" draw anything; any other type, including a
    // different case, leaves the item empty.
    when (item.collection.type) {
        "vertical" -> {
            // Only the vertical layout gets canLoadMore; the carousel is given no such flag.
            VerticalCollection(
                collectionTitle = item.collection.title,
                collectionItems = item.content,
                canLoadMore = item.canLoadMore,
                navigateToFullCollection = {
                    onCollectionClick(
                        item.collection.title,
                        item.collection.id,
                    )
                },
                onItemClick = { id, title ->
                    openEpisode(id, title)
                }
            )
        }

        "carousel" -> {
            CarouselCollection(
                collectionTitle = item.collection.title,
                collectionItems = item.content,
                navigateToFullCollection = {
                    onCollectionClick(
                        item.collection.title,
                        item.collection.id,
                    )
                },
                onItemClick = { id, title ->
                    openEpisode(id, title)
                }
            )
        }

        else -> {}
    }
}
