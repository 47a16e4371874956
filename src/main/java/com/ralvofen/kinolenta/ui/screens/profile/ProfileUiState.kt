/*
 * Models the profile screen as loading, error or data, with data split by login state; only the
 * logged-in variant holds user data and a coin balance.
 */
package com.ralvofen.kinolenta.ui.screens.profile

import com.ralvofen.kinolenta.domain.models.AppInfoData
import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.ralvofen.kinolenta.domain.models.UserData

sealed interface ProfileUiState {
    data object Loading : ProfileUiState
    data object Error : ProfileUiState

    /**
     * Abstract base lets code holding either variant read appInfoData without checking login
     * state.
     */
    abstract class Data(val appInfoData: AppInfoData) : ProfileUiState {
        class UserIsNotLoggedIn(
            val subscriptions: List<SubscriptionData>,
            appInfoData: AppInfoData
        ) : Data(appInfoData)

        class UserLoggedIn(
            val userData: UserData,
            val coinBalance: Int,
            val subscriptions: List<SubscriptionData>,
            appInfoData: AppInfoData,
        ) : Data(appInfoData)
    }
}
