/*
 * Holds user data in memory only, so it is lost when the process ends. A mutex guards reads and
 * writes of the cached UserData. Two replay-1 shared flows let collectors observe the balance and
 * the rewards streak.
 */
package com.ralvofen.kinolenta.data.api.repositories.local

import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

class UserLocalSource {
    /**
     * With replay 1, a new collector gets the latest balance at once, which is null after a clear.
     */
    val balanceFlow: MutableSharedFlow<Int?> = MutableSharedFlow(replay = 1)
    private var userData: UserData? = null
    private val mutex = Mutex()
    val rewardsStreakFlow: MutableSharedFlow<List<StreakDayData>?> = MutableSharedFlow(replay = 1)
    
    suspend fun clearUserDataCache(): Boolean {
        mutex.lock()
        try {
            userData = null
            // Returns whether the null was emitted without suspending; rewardsStreakFlow is not
            // reset here.
            return this.balanceFlow.tryEmit(null)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun getUserData(): UserData? {
        mutex.lock()
        try {
            return this.userData
        } finally {
            mutex.unlock()
        }
    }
    
    suspend fun saveUserData(userData: UserData?) {
        mutex.lock()
        try {
            this.userData = userData
        } finally {
            mutex.unlock()
        }
    }
    
}
