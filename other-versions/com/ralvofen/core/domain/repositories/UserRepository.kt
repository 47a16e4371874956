/*
 * Contract for the user's account: profile, coin balance and rewards streak as property streams,
 * paged coin transactions and payment history, and one-shot actions that report success or failure
 * through Result.
 */
package com.ralvofen.core.domain.repositories

import com.ralvofen.core.domain.models.CoinTransactionsData
import com.ralvofen.core.domain.models.PaymentHistoryData
import com.ralvofen.core.domain.models.RewardsStreakUpdateData
import com.ralvofen.core.domain.models.StreakDayData
import com.ralvofen.core.domain.models.UserData
import com.ralvofen.core.domain.utils.DataState
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    val userData: Flow<DataState<UserData?>>
    suspend fun logout() : Result<Unit>
    val coinBalance : Flow<DataState<Int>>
    val rewardsStreak: Flow<DataState<List<StreakDayData>>>
    /**
     * This and getPaymentHistory suspend before handing back a flow, so callers need a coroutine
     * just to obtain the stream.
     */
    suspend fun getCoinTransactions(page: Int?): Flow<DataState<CoinTransactionsData>>
    suspend fun postRewardsStreakUpdate(): Result<RewardsStreakUpdateData>
    suspend fun getPaymentHistory(page: Int?): Flow<DataState<PaymentHistoryData?>>
    suspend fun deleteAccount(): Result<Unit>
}
