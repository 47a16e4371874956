/*
 * Merges the links, user-data and coin-balance flows into one ProfileUiState, which the screen
 * reads through uiState. Building the view model starts collection via refreshUserData, and each
 * later call cancels the running collection and starts a new one. logout only acts from the
 * logged-in state, and turns it into the logged-out state while keeping the subscriptions and app
 * info already shown.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val linksRepository: LinksRepository
) : ViewModel() {

    /**
     * Holds the running collection so refreshUserData can cancel it first; otherwise two combines
     * would emit into _uiState at once.
     */
    private var job: Job? = null

    private val _uiState: MutableStateFlow<ProfileUiState> =
        MutableStateFlow(ProfileUiState.Loading)
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    init {
        refreshUserData()
    }

    fun logout() {
        viewModelScope.launch {
            // In Loading, Error or logged-out state the call does nothing, not even the repository
            // logout.
            if (_uiState.value is ProfileUiState.Data.UserLoggedIn) {
                val state = _uiState.value as ProfileUiState.Data.UserLoggedIn
                userRepository.logout()
                _uiState.emit(
                    ProfileUiState.Data.UserIsNotLoggedIn(
                        subscriptions = state.subscriptions,
                        appInfoData = state.appInfoData
                    )
                )
            }
        }
    }

    fun refreshUserData() {
        job?.cancel()
        job = viewModelScope.launch {
            // combine waits until each flow has emitted once, then reruns the lambda with the
            // latest three values whenever any of them emits.
            combine(
                linksRepository.getLinks(),
                userRepository.getUserData(),
                userRepository.getCoinBalance()
            ) { appInfoData, userData, coins ->
                if (appInfoData is DataState.Data && coins !is DataState.Loading && userData !is DataState.Loading) {
                    // Needs links as Data and neither user nor coins Loading; e.g. links Data,
                    // user non-Data, coins Data gives UserIsNotLoggedIn, since logged-in needs
                    // both user and coins as Data.
                    _uiState.emit(
                        if (userData is DataState.Data && coins is DataState.Data) {
                            ProfileUiState.Data.UserLoggedIn(
                                userData = userData.item,
                                coinBalance = coins.item,
                                subscriptions = emptyList(),
                                appInfoData = appInfoData.item
                            )
                        } else {
                            ProfileUiState.Data.UserIsNotLoggedIn(
                                subscriptions = emptyList(), appInfoData = appInfoData.item
                            )
                        }
                    )
                } else if (appInfoData !is DataState.Loading && coins !is DataState.Loading && userData !is DataState.Loading) {
                    // Reached when nothing is Loading but links are not Data, whatever user and
                    // coins hold.
                    _uiState.emit(ProfileUiState.Error)
                } else {
                    // Any flow still Loading shows Loading, even if a Data state was shown before.
                    _uiState.emit(ProfileUiState.Loading)
                }
            }.collect()
        }
    }
}
