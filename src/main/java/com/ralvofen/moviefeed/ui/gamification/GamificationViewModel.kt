/*
 * Turns repository streams into two screen states, one for awards and one for the shop, plus a
 * stream of one-off events. The init block starts two collections in viewModelScope. Each one
 * combines its sources and maps every combined emission to Loading, Data or Error. claimReward
 * posts a streak update and, when it succeeds, emits an event carrying the returned reward. Only
 * this class writes the state flows, and callers see read-only views of them.
 */
package com.ralvofen.moviefeed.ui.gamification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvofen.kinolenta.domain.repositories.CoinPackagesRepository
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import com.ralvofen.moviefeed.ui.gamification.GamificationUiState.AwardsUiState
import com.ralvofen.moviefeed.ui.gamification.GamificationUiState.ShopUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class GamificationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val coinPackagesRepository: CoinPackagesRepository,
) : ViewModel() {

    /**
     * Stays Loading until both awards sources have emitted at least once, because combine waits
     * for a first value from every source.
     */
    private val _awardsUiState = MutableStateFlow<AwardsUiState>(AwardsUiState.Loading)
    val awardsUiState = _awardsUiState.asStateFlow()

    private val _shopUiState = MutableStateFlow<ShopUiState>(ShopUiState.Loading)
    val shopUiState = _shopUiState.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost rather than
     * held for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<GamificationUiEvent>()
    val uiEvent: SharedFlow<GamificationUiEvent> = _uiEvent.asSharedFlow()

    init {
        // Lives as long as viewModelScope and is cancelled with it when the ViewModel is cleared.
        viewModelScope.launch {
            combine(
                userRepository.getRewardsStreak(),
                userRepository.getCoinBalance(),
                ::Pair
            ).collect {
                // Pair from the combine: first holds the streak state and second holds the balance
                // state, in argument order.
                val rewardsStreakData = it.first
                val coinBalanceData = it.second
                // Data needs both sources ready, and Loading shows while either is still loading.
                // Any other mix shows Error.
                _awardsUiState.value = if (rewardsStreakData is DataState.Data
                    && coinBalanceData is DataState.Data
                ) {
                    AwardsUiState.Data(
                        data = rewardsStreakData.item,
                        balance = coinBalanceData.item,
                    )
                } else if (rewardsStreakData is DataState.Loading
                    || coinBalanceData is DataState.Loading
                ) {
                    AwardsUiState.Loading
                } else {
                    AwardsUiState.Error
                }
            }
        }

        // Collects getCoinBalance separately from the awards collection, so the shop state updates
        // on its own schedule.
        viewModelScope.launch {
            combine(
                subscriptionsRepository.getSubscriptions(),
                coinPackagesRepository.getCoinPackages(),
                userRepository.getCoinBalance(),
                ::Triple
            ).collect {
                // Triple order follows the combine arguments, so the second slot holds coin
                // packages, not the balance.
                val subscriptionsData = it.first
                val coinPackagesData = it.second
                val coinBalanceData = it.third
                // This uses the same rule as the awards state across three sources. Only all Data
                // gives Data, any source still loading gives Loading, and every other mix gives Error.
                _shopUiState.value =
                    if (subscriptionsData is DataState.Data
                        && coinBalanceData is DataState.Data
                        && coinPackagesData is DataState.Data
                    ) {
                        ShopUiState.Data(
                            data = subscriptionsData.item,
                            coinPackages = coinPackagesData.item,
                            balance = coinBalanceData.item
                        )
                    } else if (subscriptionsData is DataState.Loading
                        || coinBalanceData is DataState.Loading
                        || coinPackagesData is DataState.Loading
                    ) {
                        ShopUiState.Loading
                    } else {
                        ShopUiState.Error
                    }
            }
        }
    }

    /**
     * Each call launches its own update, so repeated calls can post several updates.
     */
    fun claimReward() {
        viewModelScope.launch {
            // getOrNull turns a failed update into null, so a failure emits no event and nothing
            // else happens.
            userRepository.postRewardsStreakUpdate().getOrNull()?.let {
                // Emit suspends until subscribers take the event, which keeps delivery inside this
                // coroutine.
                _uiEvent.emit(GamificationUiEvent.ClaimRewarded(it.reward))
                userRepository.getRewardsStreak()
            }
        }
    }
}
