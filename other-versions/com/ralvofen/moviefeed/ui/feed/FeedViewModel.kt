/*
 * Runs an endless video feed: titles are pulled one at a time from the contents repository into an
 * in-memory cache, and snapshots of that cache with the current index are published through
 * uiState. Each successful fetch chains another until three titles wait after the current one.
 * Page changes reported through onVideoChanged can start more fetches. onPlayerError and
 * retryPlayerAfterError switch the state between Data and PlayerError.
 */
package com.ralvofen.moviefeed.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.core.domain.models.NextTitleData
import com.ralvofen.core.domain.repositories.ContentsRepository
import com.ralvofen.core.domain.repositories.LinksRepository
import com.ralvofen.core.domain.repositories.SettingsRepository
import com.ralvofen.core.domain.utils.DataState
import com.ralvofen.moviefeed.player.areSubtitlesEnabled
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FeedViewModel @Inject constructor(
    private val contentsRepository: ContentsRepository,
    private val linksRepository: LinksRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Starts as Loading; fetches publish a toList copy of videoCache, so later cache changes do
     * not alter a list already emitted.
     */
    private val _uiState = MutableStateFlow<FeedUiState>(FeedUiState.Loading)
    val uiState: StateFlow<FeedUiState> = _uiState
    /**
     * Grows by one title per successful fetch and is emptied only by retry; currentIndex holds the
     * last index reported, whatever state is shown.
     */
    private val videoCache = mutableListOf<NextTitleData>()
    private var isFetching = false
    private var currentIndex = 0

    init {
        // Loads the stored subtitle preference into the shared player flag before the first title
        // is requested.
        areSubtitlesEnabled.value = settingsRepository.getSubtitles()
        fetchNextVideo()
    }

    fun fetchNextVideo() {
        // Drops the call while a fetch runs, so repeated triggers from onVideoChanged do not
        // overlap.
        if (isFetching) return
        isFetching = true

        viewModelScope.launch {
            var fetchMore = false
            try {
                val nextVideo = contentsRepository.getNextTitle()

                if (nextVideo != null) {
                    videoCache.add(nextVideo)

                    // A pending player error survives new titles arriving; isLoading is always
                    // false here.
                    if (_uiState.value is FeedUiState.PlayerError) {
                        _uiState.value = FeedUiState.PlayerError(
                            videoCache.toList(),
                            currentIndex,
                            false
                        )
                    } else {
                        _uiState.value = FeedUiState.Data(
                            videoCache.toList(),
                            currentIndex,
                            false
                        )
                    }

                    // With currentIndex 0, sizes 1, 2 and 3 leave 0, 1 and 2 titles ahead and keep
                    // fetching, while size 4 leaves 3 and stops.
                    if (videoCache.size - (currentIndex + 1) < 3) {
                        fetchMore = true
                    }
                } else {
                    // A null title or any exception replaces the state with Error and leaves
                    // fetchMore false, ending the chain.
                    _uiState.value = FeedUiState.Error
                }
            } catch (e: Exception) {
                _uiState.value = FeedUiState.Error
            } finally {
                // Cleared before the chained call below, which would otherwise hit the guard and
                // return.
                isFetching = false
            }
            if (fetchMore) {
                fetchNextVideo()
            }
        }
    }

    fun onPlayerError() {
        val current = _uiState.value
        // Only Data can become PlayerError; list, index and loading flag carry over unchanged.
        if (current is FeedUiState.Data) {
            _uiState.value = FeedUiState.PlayerError(
                current.videos,
                current.currentIndex,
                current.isLoading
            )
        }
    }

    fun retryPlayerAfterError() {
        val current = _uiState.value
        if (current is FeedUiState.PlayerError) {
            _uiState.value = FeedUiState.Data(
                current.videos,
                current.currentIndex,
                current.isLoading
            )
        }
    }

    fun onVideoChanged(index: Int) {
        currentIndex = index

        // Only Data takes the new index; other states keep theirs.
        _uiState.update { currentState ->
            if (currentState is FeedUiState.Data) {
                currentState.copy(currentIndex = index)
            } else {
                currentState
            }
        }

        // Same rule as in fetchNextVideo: index 5 with 7 cached titles leaves 1 ahead and starts a
        // fetch.
        if (videoCache.size - (index + 1) < 3) {
            fetchNextVideo()
        }
    }

    fun retry() {
        currentIndex = 0
        videoCache.clear()
        _uiState.value = FeedUiState.Loading
        fetchNextVideo()
    }

    suspend fun getShareLink(contentId: Int): String? {
        // Waits for the first emission that is not Loading; any other non-Data result gives null.
        val linksState = linksRepository.getLinks()
            .filter { it !is DataState.Loading }
            .first()

        if (linksState is DataState.Data) {
            val linksData = linksState.item
            // A null shareLink gives null; otherwise base B and id 42 give B/serial/42.
            return linksData.shareLink?.let { baseUrl ->
                "$baseUrl/serial/$contentId"
            }
        } else {
            return null
        }
    }
}
