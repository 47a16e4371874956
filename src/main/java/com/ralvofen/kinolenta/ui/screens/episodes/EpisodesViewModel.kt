/*
 * Holds the state of an episodes screen, merging one content item's details with its paged episode
 * list into a single EpisodesUiState. On start it loads the details first, then collects both
 * sources together, so any emission from either rebuilds the state. currentIndex is the position
 * of the chosen video in the loaded list, and selection, paging and error handlers keep it in step
 * with the published state. A player error is a separate state that outlives re-emissions until
 * retry turns it back into Data. Favourite, like, share and watch-history calls go to their
 * repositories.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.di.SELECTED_LANGUAGE
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase
import com.ralvofen.kinolenta.domain.utils.DataState
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationHandler
import com.ralvofen.kinolenta.ui.utils.pagination.PaginationUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EpisodesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val contentRepository: ContentsRepository,
    private val settingsRepository: SettingsRepository,
    private val getShareLinkUseCase: GetShareLinkUseCase,
    @param:Named(SELECTED_LANGUAGE)
    private val selectedLanguage: () -> String,
    private val episodesRepository: EpisodesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val historyRepository: HistoryRepository
) : ViewModel() {

    /**
     * Fetches episode pages for the contentId in the saved state; the !! throws on the first fetch
     * if the key is missing.
     */
    private val _contentState = PaginationHandler(viewModelScope) { page ->
        contentRepository.getContentEpisodes(savedStateHandle.get<Int>("contentId")!!, page)
    }

    /**
     * A list position, not an episode number; selection handlers translate between the two.
     */
    private var currentIndex = 0
    private var isFetching = false
    /**
     * Makes the trailer-skipping start index apply once, on the first Data emission, so later
     * pages or re-emissions do not reset the user's position.
     */
    private var isTrailerSkipped = false

    private val _uiState = MutableStateFlow<EpisodesUiState>(EpisodesUiState.Loading)
    val uiState: StateFlow<EpisodesUiState> = _uiState.asStateFlow()

    /**
     * Reading contentId with !! throws while the view model is built if the argument is missing.
     */
    private val contentDetails: ContentDetails = ContentDetails(savedStateHandle["contentId"]!!, contentRepository::getContentDetails)

    init {
        // Seeds the shared subtitle flag from settings each time this view model is created.
        areSubtitlesEnabled.value = settingsRepository.getSubtitles()
        viewModelScope.launch {
            // update suspends until the details request finishes, so the combine below starts only
            // after the first result and the state stays Loading until then.
            contentDetails.update()
            combine(contentDetails.contentData, _contentState.state) { contentState, episodesState ->
                _uiState.value = when {
                    // Loading wins over errors: if one source is loading and the other failed, the
                    // screen still shows Loading.
                    contentState is DataState.Loading || episodesState is PaginationUiState.Loading -> EpisodesUiState.Loading
                    contentState is DataState.Error -> EpisodesUiState.Error.GetContentError
                    episodesState is PaginationUiState.Error -> EpisodesUiState.Error.PaginationError
                    else -> {
                        contentState as DataState.Data
                        episodesState as PaginationUiState.Data
                        if (!isTrailerSkipped) {
                            isTrailerSkipped = true
                            // With a trailer the first shown position is 1 instead of 0.
                            currentIndex = if (contentState.item.hasTrailer) 1 else 0
                        }
                        // If a player error is showing, a new emission, such as a loaded page,
                        // rebuilds PlayerError with fresh data rather than dropping the error.
                        when (_uiState.value) {
                            is EpisodesUiState.Error.PlayerError -> EpisodesUiState.Error.PlayerError(episodesState.data, currentIndex, episodesState.isLoading, contentState.item.description, contentState.item.countEpisodes, contentState.item.countAvailableEpisodes, episodesState.failedPage, !isEpisodeNotAvailable(episodesState.data, currentIndex, contentState.item.countAvailableEpisodes), contentData = contentState.item)
                            else -> EpisodesUiState.Data(episodesState.data, currentIndex, episodesState.isLoading, contentState.item.description, contentState.item.countEpisodes, contentState.item.countAvailableEpisodes, episodesState.failedPage, !isEpisodeNotAvailable(episodesState.data, currentIndex, contentState.item.countAvailableEpisodes), contentState.item)
                        }
                    }
                }
            }.collect()
        }
    }

    fun toggleSubtitles() = settingsRepository.toggleSubtitles()

    // A trailer (episode number 0) in the list shifts the episode indices by one.
    private fun isEpisodeNotAvailable(
        videos: List<EpisodeData>,
        index: Int,
        availableEpisodesCount: Int
    ): Boolean {
        // Indices here are list positions. With a trailer and availableEpisodesCount 3, index 3
        // counts as unavailable; without one, index 3 (episode 4) is unavailable too, as in
        // EpisodesDialog, which locks episode numbers past availableEpisodesCount.
        val hasTrailer = videos.any { it.episodeNumber == 0 }
        return if (hasTrailer) {
            index >= availableEpisodesCount
        } else {
            index >= availableEpisodesCount
        }
    }

    /**
     * Flips the local favourite flag before the repository call, so the screen updates at once;
     * isFavouriteNow chooses delete or add.
     */
    fun changeFavourite(contentId: Int, isFavouriteNow: Boolean) {
        viewModelScope.launch {
            contentDetails.changeFavourite()
            if (isFavouriteNow) {
                favouritesRepository.deleteFavourite(contentId)
            } else {
                favouritesRepository.addFavourite(contentId)
            }
        }
    }

    /**
     * isLikedNow chooses between removing and adding the like; no local state changes here.
     */
    fun changeLike(episodeId: Int, isLikedNow: Boolean) {
        viewModelScope.launch {
            if (isLikedNow) {
                episodesRepository.removeLike(episodeId)
            } else {
                episodesRepository.like(episodeId)
            }
        }
    }

    fun getLanguage() = selectedLanguage()

    /**
     * Suspends in the caller's coroutine; the link comes from the use case.
     */
    suspend fun getShareLink(contentId: Int) = getShareLinkUseCase.invoke(contentId)

    /**
     * Takes an episode number, loads pages until it can be reached, then finds its list position.
     * With a trailer at position 0, episode 3 is usually found at position 3.
     */
    fun onEpisodeSelected(episodeNumber: Int) {
        viewModelScope.launch {
            (uiState.value as? EpisodesUiState.Data)?.apply {
                isEpisodeNotAvailable(videos, episodeNumber, availableEpisodesCount)
            }

            // Paging is only driven from a loaded list; in Loading or Error states the selection
            // is ignored.
            if (_contentState.state.value !is PaginationUiState.Data) return@launch
            _contentState.loadUntilIndex(episodeNumber) {
                (_contentState.state.value as? PaginationUiState.Data)?.data?.indexOfFirst { it.episodeNumber == episodeNumber }?.let {
                    // If no loaded item has that episode number, indexOfFirst gives -1 and the
                    // current position stays as it was.
                    if (it != -1) {
                        currentIndex = it
                        // Only a Data state is updated; a PlayerError keeps its old index.
                        _uiState.update { if (it is EpisodesUiState.Data) it.copy(currentIndex = currentIndex, episodeAvailable = !isEpisodeNotAvailable(it.videos, currentIndex, it.availableEpisodesCount)) else it }
                    }
                }
            }
        }
    }

    /**
     * Only a Data state becomes PlayerError; calls in Loading or other error states do nothing.
     * The copied fields keep the screen content visible under the error.
     */
    fun onPlayerError() {
        (_uiState.value as? EpisodesUiState.Data)?.let {
             _uiState.value =
                 EpisodesUiState.Error.PlayerError(
                     it.videos,
                     it.currentIndex,
                     it.isLoading,
                     it.serialDescription,
                     it.countEpisodes,
                     it.availableEpisodesCount,
                     it.failedPage,
                     it.episodeAvailable,
                     it.contentData
                 )
        }
    }

    /**
     * Called with a list position. Reaching the last loaded item starts the next page: with 20
     * items, index 19 triggers loadNextPage unless a load is running.
     */
    fun onVideoChanged(index: Int) {
        currentIndex = index
        _uiState.update { if (it is EpisodesUiState.Data) it.copy(currentIndex = index, episodeAvailable = !isEpisodeNotAvailable(it.videos, index, it.availableEpisodesCount)) else it }
        (_contentState.state.value as? PaginationUiState.Data)?.let { state ->
            if (index >= state.data.size - 1 && !state.isLoading) {
                _contentState.loadNextPage()
            }
        }
    }

    fun retryAfterPlayerError() {
    }

    fun reportWatchTime(episodeId: Int, time: Int, source: StartWatchEvent.Source) {
        // Passes the watch record straight to the history repository.
        historyRepository.addHistory(episodeId, time, source)
    }

    /**
     * Repeats only the page that failed while earlier pages stay shown.
     */
    fun retryFailedPage() {
        _contentState.retryFailedPage()
    }

    /**
     * Each error kind has its own recovery: refetch details, retry paging, or leave the player
     * error.
     */
    fun retry(error: EpisodesUiState.Error) {
        when (error) {
            is EpisodesUiState.Error.GetContentError -> {
                viewModelScope.launch {
                    // update emits no Loading first, so the error stays shown until the new result
                    // arrives.
                    contentDetails.update()
                }
            }
            is EpisodesUiState.Error.PaginationError -> {
                _contentState.retry()
            }
            is EpisodesUiState.Error.PlayerError -> {
                (_uiState.value as? EpisodesUiState.Error.PlayerError)?.let {
                    // Restoring Data here also makes later combine emissions build Data again.
                    _uiState.value = EpisodesUiState.Data(
                        it.videos,
                        it.currentIndex,
                        it.isLoading,
                        it.serialDescription,
                        it.countEpisodes,
                        it.availableEpisodesCount,
                        it.failedPage,
                        it.episodeAvailable,
                        contentData = it.contentData
                    )
                }
            }
        }
    }
    
    /**
     * Keeps one content item's details as a flow of Loading, Data or Error, filled by the injected
     * request function.
     */
    private class ContentDetails(private val contentId: Int, private val requestContent: suspend (Int) -> Result<ContentData>) {

        private val _contentData: MutableStateFlow<DataState<ContentData>> = MutableStateFlow(DataState.Loading)
        val contentData = _contentData.asStateFlow()

        /**
         * Flips isFavorite only when details are loaded; otherwise nothing changes and null is
         * returned.
         */
        fun changeFavourite() = (_contentData.value as? DataState.Data<ContentData>)?.let { _contentData.value = DataState.Data(it.item.copy(isFavorite = it.item.isFavorite.not())) }

        /**
         * A successful result becomes Data; any failure becomes Error with no cause kept.
         */
        suspend fun update() = _contentData.emit(requestContent.invoke(contentId).map { DataState.Data(it) }.getOrDefault(DataState.Error))
    }
}
