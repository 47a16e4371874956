/*
 * Keeps an in-memory list of titles fetched one at a time. loadNext appends to a state flow, and
 * contents exposes that state through ContentsFlow validation.
 */
package com.ralvofen.kinolenta.domain.interactors

import com.ralvofen.kinolenta.domain.models.NextTitleData
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FeedInteractor @Inject constructor(
    private val contentsRepository: ContentsRepository,
    internal val favouritesRepository: FavouritesRepository,
    internal val episodesRepository: EpisodesRepository
) {
    /**
     * Each read builds a new wrapper over the same state flow, so collectors get the current list
     * first.
     */
    val contents: Flow<List<NextTitleData>>
        get() = ContentsFlow(videoCache, this)

    val videoCacheSize: Int
        get() = videoCache.value.size

    private var isFetching = false
    private val videoCache = MutableStateFlow<List<NextTitleData>>(ArrayList())

    suspend fun loadNext() {
        // A call made while a fetch is in progress returns without fetching.
        if (isFetching) return;
        isFetching = true
        // The finally block clears the flag even if getNextTitle throws, so later calls can still
        // fetch; the exception still propagates.
        val nextTitle = try { contentsRepository.getNextTitle() } finally { isFetching = false }
        if (nextTitle != null) {
            // A new list replaces the old one, so the state flow emits. For example, a 3-item
            // cache becomes 4 items, and a null result changes nothing.
            videoCache.update {
                it.toMutableList().apply {
                    add(nextTitle)
                }
            }
        }
    }
}
