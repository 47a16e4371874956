/*
 * Adjusts each emitted list using the interactor's repositories, then forwards it downstream.
 */
package com.ralvofen.kinolenta.domain.interactors

import com.ralvofen.kinolenta.domain.models.NextTitleData
import kotlinx.coroutines.flow.FlowCollector

// Re-checks the like and favourite state of every item before passing the list on.
internal class ContentsFlowCollector(
    private val collector: FlowCollector<List<NextTitleData>>,
    private val interactor: FeedInteractor
): FlowCollector<List<NextTitleData>> {
    override suspend fun emit(value: List<NextTitleData>) {
        // Items are checked one by one in list order, so the downstream emit waits until every
        // item is checked.
        val validatedItems = value.map { feedItem ->
            val isLiked = interactor.episodesRepository.validateLike(feedItem.id, feedItem.isLiked)
            // Likes are checked by the item id, but favourites by the nested content id.
            val isFavorite = interactor.favouritesRepository.validateLike(feedItem.content.id, feedItem.content.isFavorite)
            feedItem.copy(
                content = feedItem.content.copy(isFavorite = isFavorite),
                isLiked = isLiked
            )
        }
        // Only the rebuilt copies are forwarded; the incoming list and its items are left as they
        // were.
        collector.emit(validatedItems)
    }
}
