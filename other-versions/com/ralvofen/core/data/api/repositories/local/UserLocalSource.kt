/*
 * Holds the current user data in memory behind a mutex and exposes two shared flows for balance
 * and rewards streak; clearing resets the user and pushes a null balance.
 */
package com.ralvofen.core.data.api.repositories.local

import com.ralvofen.core.domain.models.StreakDayData
import com.ralvofen.core.domain.models.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserLocalSource {
    private var userData: UserData? = null
    private val mutex = Mutex()
    /**
     * No replay: collectors only get balances emitted after they subscribe.
     */
    private val balanceFlow = MutableSharedFlow<Int?>()
    /**
     * replay = 1 hands late collectors the last streak list.
     */
    private val rewardsStreakFlow = MutableSharedFlow<List<StreakDayData>>(replay = 1)

    suspend fun getUserData(): UserData? {
        return mutex.withLock {
            userData
        }
    }

    suspend fun saveUserData(userData: UserData) {
        mutex.withLock {
            this.userData = userData
        }
    }

    suspend fun clearUserDataCache() = mutex.withLock {
        userData = null
        balanceFlow.emit(null)
        true
    }

    fun getBalanceFlow(): MutableSharedFlow<Int?> = balanceFlow
    fun getRewardsStreakFlow(): MutableSharedFlow<List<StreakDayData>> = rewardsStreakFlow
}
