/*
 * Models gamification screen state as two separate sealed hierarchies, shop and awards, each with
 * Loading, Error and a Data case holding its content plus the balance.
 */
package com.ralvofen.moviefeed.ui.gamification

import com.ralvofen.kinolenta.domain.models.CoinPackagesData
import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.SubscriptionData

sealed interface GamificationUiState {
    sealed interface ShopUiState : GamificationUiState {
        data object Loading : ShopUiState
        data object Error : ShopUiState
        /**
         * This is a plain class, not a data class, so equality between two instances compares
         * identity rather than fields.
         */
        class Data(
            val data: List<SubscriptionData>,
            val coinPackages: CoinPackagesData,
            val balance: Int,
        ) : ShopUiState
    }

    sealed interface AwardsUiState : GamificationUiState {
        data object Loading : AwardsUiState
        data object Error : AwardsUiState
        class Data(val data: List<StreakDayData>, val balance: Int) : AwardsUiState
    }
}
