/*
 * Holds the feed screen's state. A collector started in init turns each list from the interactor
 * into a Data or PlayerError state, stamped with the current index. Both that collector and
 * onVideoChanged ask for more videos when fewer than three remain past the current one. The
 * currentIndex field is shared by these paths and is what retryPlayerAfterError restores. Like,
 * favourite, history and share calls pass straight through to repositories or a use case.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.di.AppConfig
import com.ralvofen.kinolenta.di.SELECTED_LANGUAGE
import com.ralvofen.kinolenta.domain.interactors.FeedInteractor
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository
import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase
import com.ralvofen.kinolenta.ui.player.areSubtitlesEnabled
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FeedViewModel @Inject constructor(
    private val contentsRepository: ContentsRepository,
    private val linksRepository: LinksRepository,
    private val settingsRepository: SettingsRepository,
    private val getShareLinkUseCase: GetShareLinkUseCase,
    private val appConfig: AppConfig,
    @param:Named(SELECTED_LANGUAGE) private val selectedLanguage: () -> String,
    private val episodesRepository: EpisodesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val feedInteractor: FeedInteractor,
    private val historyRepository: HistoryRepository,

) : ViewModel() {

    /**
     * Last index reported by onVideoChanged. It is kept outside the state because a PlayerError
     * state does not take index updates.
     */
    private var currentIndex = 0

    private val _uiState = MutableStateFlow<FeedUiState>(FeedUiState.Loading)
    val uiState: StateFlow<FeedUiState> get() = _uiState

    init {
        // Copies the stored subtitle setting into the shared player flag when the view model is
        // created.
        areSubtitlesEnabled.value = settingsRepository.getSubtitles()

        viewModelScope.launch {
            feedInteractor.contents.collect { contents ->
                // preserve current player error if any
                _uiState.value = when (_uiState.value) {
                    is FeedUiState.PlayerError -> FeedUiState.PlayerError(
                        contents, currentIndex, false
                    )

                    else -> FeedUiState.Data(contents, currentIndex, false)
                }

                // With 5 cached videos and index 2, 5 - 3 = 2 videos remain ahead, which is below
                // 3, so the next one is requested.
                if (feedInteractor.videoCacheSize - (currentIndex + 1) < 3) {
                    fetchNextVideo()
                }
            }
        }
    }

    fun onVideoChanged(index: Int) {
        currentIndex = index
        // Only Data takes the new index. A PlayerError state keeps its old index until retry
        // rebuilds it from currentIndex.
        _uiState.update { state ->
            if (state is FeedUiState.Data) state.copy(currentIndex = index)
            else state
        }
        if (feedInteractor.videoCacheSize - (index + 1) < 3) {
            fetchNextVideo()
        }
    }

    fun onPlayerError() {
        val current = _uiState.value
        // Has no effect unless videos are already shown, so Loading never turns into PlayerError.
        if (current is FeedUiState.Data) {
            _uiState.value = FeedUiState.PlayerError(current.videos, current.currentIndex, current.isLoading)
        }
    }

    fun retryPlayerAfterError() {
        val current = _uiState.value
        if (current is FeedUiState.PlayerError) {
            // Takes the index from the field rather than from the error state, so any swipe made
            // during the error is kept.
            _uiState.value = FeedUiState.Data(current.videos, currentIndex, current.isLoading)
        }
    }

    fun fetchNextVideo() {
        // Nothing is returned here; loaded videos reach the screen through the contents collector
        // in init.
        viewModelScope.launch {
            feedInteractor.loadNext()
        }
    }

    fun reportWatchTime(episodeId: Int, time: Int, source: StartWatchEvent.Source) {
        historyRepository.addHistory(episodeId, time, source)
    }

    fun changeLike(episodeId: Int, isLikedNow: Boolean) {
        viewModelScope.launch {
            // The flag is the state before the tap, so true removes the like and false adds it.
            if (isLikedNow) {
                episodesRepository.removeLike(episodeId)
            } else {
                episodesRepository.like(episodeId)
            }
        }
    }

    fun changeFavourite(contentId: Int, isFavouriteNow: Boolean) {
        viewModelScope.launch {
            // As with likes, true means the content is already a favourite, so it is deleted.
            if (isFavouriteNow) {
                favouritesRepository.deleteFavourite(contentId)
            } else {
                favouritesRepository.addFavourite(contentId)
            }
        }
    }

    suspend fun getShareLink(contentId: Int): String? = getShareLinkUseCase.invoke(contentId)

    /**
     * Read through the provider on each access, so a changed language is seen without recreating
     * the view model.
     */
    val language: String get() = selectedLanguage.invoke()
}
