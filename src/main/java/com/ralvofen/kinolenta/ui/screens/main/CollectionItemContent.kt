/*
 * Renders one row of the collections list. It looks up the collection at the given index and picks
 * a vertical or carousel layout from its type string. Clicks are passed to the callbacks given at
 * construction, tagged with the row kind they came from.
 */
package com.ralvofen.kinolenta.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.domain.models.CollectionWithContentData
import com.ralvofen.kinolenta.ui.components.collections.CarouselCollection
import com.ralvofen.kinolenta.ui.components.collections.VerticalCollection

internal class CollectionItemContent(
    private val items: List<CollectionWithContentData>,
    private val onCollectionClick: (collectionName: String, collectionId: Int, allowsHorizontalScroll: Boolean) -> Unit,
    private val openEpisode: (seriesId: Int, seriesName: String, source: StartWatchEvent.Source) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be a valid position in items, because the list is read directly and an
        // out-of-range index throws.
        val collectionItem = items[index]
        val collection = collectionItem.collection

        // Only the exact strings "vertical" and "carousel" produce output; any other type,
        // including different casing, renders nothing for this row.
        when (collection.type) {
            "vertical" -> {
                // The show-more control appears only when canLoadMore is set. Its click passes
                // false as allowsHorizontalScroll, and episodes opened here are reported with the
                // COLLECTION source.
                VerticalCollection(
                    title = collection.title,
                    items = collectionItem.content,
                    showMore = collectionItem.canLoadMore,
                    onShowMoreClick = { onCollectionClick(collection.title, collection.id, false) },
                    openEpisode = { seriesId, seriesName ->
                        openEpisode(
                            seriesId,
                            seriesName,
                            StartWatchEvent.Source.COLLECTION
                        )
                    }
                )
            }

            "carousel" -> {
                // The carousel gets no canLoadMore flag. Its click passes true as
                // allowsHorizontalScroll, and its episodes are tagged CAROUSEL.
                CarouselCollection(
                    title = collection.title,
                    items = collectionItem.content,
                    onShowMoreClick = { onCollectionClick(collection.title, collection.id, true) },
                    openEpisode = { seriesId, seriesName ->
                        openEpisode(
                            seriesId,
                            seriesName,
                            StartWatchEvent.Source.CAROUSEL
                        )
                    }
                )
            }
        }
    }
}
