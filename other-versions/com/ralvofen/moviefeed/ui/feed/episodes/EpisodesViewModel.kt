/*
 * Drives a paged feed of episodes for the content whose id is stored under "contentId" in the
 * saved state. Content details are fetched once to get the description, the episode count and
 * whether a trailer shifts the start position. The pagination handler's states are then mapped
 * into one EpisodesUiState flow. A player error is laid over the Data state and kept across later
 * page emissions until retryAfterPlayerError clears it. The currentIndex field is shared by the
 * collector and the navigation methods, so a position change made anywhere reaches the next
 * emitted state.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.EpisodeData
import com.ralvofen.core.domain.repositories.ContentsRepository
import com.ralvofen.core.domain.repositories.LinksRepository
import com.ralvofen.core.domain.repositories.SettingsRepository
import com.ralvofen.core.domain.utils.DataState
import com.ralvofen.moviefeed.player.areSubtitlesEnabled
import com.ralvofen.moviefeed.utils.pagination.PaginationHandler
import com.ralvofen.moviefeed.utils.pagination.PaginationUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EpisodesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val contentRepository: ContentsRepository,
    private val linksRepository: LinksRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * fetchData reads "contentId" on every page request, so a missing key throws at load time
     * through the !! operator.
     */
    private val _contentState =
        PaginationHandler<EpisodeData>(
            coroutineScope = viewModelScope,
            fetchData = { page ->
                contentRepository.getContentEpisodes(
                    id = savedStateHandle.get<Number>("contentId")!!.toInt(),
                    page = page
                )
            },
        )
    /**
     * This is a position in the loaded list, not an episode number; every Data or PlayerError
     * state built by the collector copies it.
     */
    private var currentIndex = 0
    private var isFetching = false



    private val _uiState = MutableStateFlow<EpisodesUiState>(EpisodesUiState.Loading)
    val uiState: StateFlow<EpisodesUiState> = _uiState.asStateFlow()
    /**
     * Starts as a failure, so states built before details arrive show an empty description and a
     * count of 0.
     */
    private var serial: Result<ContentData> = Result.failure(Exception())

    init {
        areSubtitlesEnabled.value = settingsRepository.subtitles

        // Details are awaited before collection begins, so the UI stays in Loading at least until
        // getContentDetails returns.
        viewModelScope.launch {
            serial = contentRepository.getContentDetails(
                savedStateHandle.get<Number>("contentId")!!.toInt()
            )
            serial.getOrNull()?.let {
                // With a trailer, the feed opens at position 1, for example the first episode
                // after a trailer at position 0.
                currentIndex = if (it.hasTrailer) 1 else 0
            }

            // collect does not return, so this coroutine lives as long as viewModelScope; retry
            // only swaps serial, and the collector reads the new value on its next emission.
            _contentState.state.collect { state ->
                _uiState.value = when (state) {
                    PaginationUiState.Loading -> EpisodesUiState.Loading

                    PaginationUiState.Error -> EpisodesUiState.Error

                    is PaginationUiState.Data -> {
                        // Checked against the previous UI state so that a page arriving during a
                        // player error does not hide the error.
                        val isPlayerError = _uiState.value is EpisodesUiState.PlayerError
                        val description = serial.getOrNull()?.description ?: ""
                        val countEpisodes = serial.getOrNull()?.countEpisodes ?: 0

                        if (isPlayerError) {
                            EpisodesUiState.PlayerError(
                                videos       = state.data,
                                currentIndex = currentIndex,
                                isLoading    = state.isLoading,
                                serialDescription = description,
                                countEpisodes = countEpisodes,
                                failedPage   = state.failedPage,
                            )
                        } else {
                            EpisodesUiState.Data(
                                videos       = state.data,
                                currentIndex = currentIndex,
                                isLoading    = state.isLoading,
                                serialDescription = description,
                                countEpisodes = countEpisodes,
                                failedPage   = state.failedPage,
                            )
                        }
                    }
                }
            }
        }
    }

    fun toggleSubtitles() {
        settingsRepository.toggleSubtitles()
    }

    fun retryFailedPage() {
        _contentState.retryFailedPage()
    }

    fun retryAfterPlayerError() {
        // If the state is not PlayerError, the elvis return leaves the UI state as it is.
        _uiState.value = (_uiState.value as? EpisodesUiState.PlayerError)?.let { s ->
            EpisodesUiState.Data(
                videos       = s.videos,
                currentIndex = s.currentIndex,
                isLoading    = s.isLoading,
                serialDescription = s.serialDescription,
                countEpisodes = s.countEpisodes,
                failedPage   = s.failedPage,
            )
        } ?: return
    }

    fun onPlayerError() {
        // A player error is recorded only over Data, so calls during Loading or Error, or repeated
        // calls, change nothing.
        val state = _uiState.value as? EpisodesUiState.Data ?: return

        _uiState.value = EpisodesUiState.PlayerError(
            videos       = state.videos,
            currentIndex = state.currentIndex,
            isLoading    = state.isLoading,
            serialDescription = state.serialDescription,
            countEpisodes = state.countEpisodes,
            failedPage   = state.failedPage,
        )
    }

    fun retry() {
        viewModelScope.launch {
            // Re-fetching details resets currentIndex to its trailer-based start, discarding the
            // position the user had reached.
            serial = contentRepository.getContentDetails(
                savedStateHandle.get<Number>("contentId")!!.toInt()
            )
            serial.getOrNull()?.let {
                currentIndex = if (it.hasTrailer) 1 else 0
            }
            _contentState.retry()
        }
    }

    fun onVideoChanged(index: Int) {
        currentIndex = index
        // Only a Data state is updated; a PlayerError keeps its old index until the collector
        // rebuilds it from the field set above.
        _uiState.update {
            when (it) {
                is EpisodesUiState.Data -> it.copy(currentIndex = index)
                else -> it
            }
        }

        val current = _contentState.state.value

        if (current !is PaginationUiState.Data) return
        // With 10 items loaded, reaching index 9 requests the next page; no request is made while
        // a load is in progress.
        if (index >= current.data.size - 1 && !current.isLoading) {
            _contentState.loadNextPage()
        }
    }

    fun onEpisodeSelected(episodeNumber: Int) {
        viewModelScope.launch {
            val current = _contentState.state.value
            if (current !is PaginationUiState.Data) return@launch
            // The selection is matched below by episodeNumber, not used as a list position.
            _contentState.loadUntilIndex(episodeNumber) {

                val current = _contentState.state.value
                if (current !is PaginationUiState.Data) return@loadUntilIndex

                // find the position of the selected episode
                val index = current.data.indexOfFirst { it.episodeNumber == episodeNumber }
                // If no loaded item has that number, currentIndex and the UI state stay unchanged.
                if (index != -1) {
                    currentIndex = index
                    _uiState.update {
                        when (it) {
                            is EpisodesUiState.Data -> it.copy(currentIndex = currentIndex)
                            else -> it
                        }
                    }
                }

            }
        }
    }

    // ─────────────────────────── SHARE LINK ─────────────────────────────────

    suspend fun getShareLink(contentId: Int): String? {
        // Suspends past Loading emissions and takes the first Data or other result.
        val links = linksRepository.getLinks()
            .filter { it !is DataState.Loading }
            .first()

        // Returns null unless the result is Data with a share link; for a link "base" and id 42 it
        // gives "base/serial/42".
        return (links as? DataState.Data)?.item?.shareLink?.let { "$it/serial/$contentId" }
    }
}
