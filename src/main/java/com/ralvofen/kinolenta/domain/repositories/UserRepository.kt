/*
 * User account contract: profile, rewards streak, coin balance and paged coin and payment
 * histories are read as DataState flows. The remaining actions are one-shot suspending calls.
 * Streak update, account deletion and logout report through Result.
 */
package com.ralvofen.kinolenta.domain.repositories

import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.ralvofen.kinolenta.domain.models.RewardsStreakUpdateData
import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.UserData
import com.ralvofen.kinolenta.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun getUserData(): Flow<DataState<UserData>>
    fun getRewardsStreak(): Flow<DataState<List<StreakDayData>>>
    suspend fun postRewardsStreakUpdate(): Result<RewardsStreakUpdateData>
    fun getCoinBalance(): Flow<DataState<Int>>
    fun getCoinTransactions(page: Int?): Flow<DataState<PaginationData<CoinTransactionData>>>
    fun getPaymentHistory(page: Int?): Flow<DataState<PaginationData<PaymentHistoryData>>>
    /**
     * Returns nothing, so a failed language update is not visible to the caller.
     */
    suspend fun updateLanguage(language: String?)
    suspend fun deleteAccount(): Result<Unit>
    /**
     * Unlike AuthRepository.logout, this variant returns a Result.
     */
    suspend fun logout(): Result<Unit>
}
