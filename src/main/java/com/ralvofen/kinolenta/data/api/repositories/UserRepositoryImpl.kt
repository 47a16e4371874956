/*
 * Implements the user repository over a remote source for network calls and a local source that
 * holds cached user data and shared flows for the coin balance and rewards streak. Logout and
 * account deletion clear the cache before calling the remote. User data comes from the cache first
 * and from the remote only on a miss. Balance and streak getters start a background request that
 * pushes its result into the local flow, then return that flow mapped to loading, data or error
 * states, so other writers such as the streak update reach the same collectors.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.UserRemoteSource
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.ralvofen.kinolenta.domain.models.RewardsStreakUpdateData
import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.UserData
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.ralvofen.kinolenta.domain.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UserRepositoryImpl @Inject constructor(
    private val userRemoteSource: UserRemoteSource,
    private val userLocalSource: UserLocalSource
): UserRepository {

    /**
     * The cache is cleared before the remote call, so local data is gone even when the remote
     * logout fails; the remote Result is returned unchanged.
     */
    override suspend fun logout(): Result<Unit> {
        // clean cache
        userLocalSource.clearUserDataCache()

        // logout on remote
        return userRemoteSource.logout()
    }

    override suspend fun deleteAccount(): Result<Unit> {
        // clean cache
        userLocalSource.clearUserDataCache()

        // delete account on remote
        return userRemoteSource.deleteAccount()
    }

    override suspend fun updateLanguage(language: String?) {
        // The work runs on IO in a new scope, but join suspends the caller until the remote call
        // ends; its outcome is discarded.
        CoroutineScope(Dispatchers.IO).launch {
            userRemoteSource.updateLanguage(language) // ignore error
        }.join()
    }

    /*
     * LOCAL DATA REPOSITORIES
     */

    override fun getUserData(): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)

        // try from cache first
        val cacheValue = userLocalSource.getUserData()

        if (cacheValue != null) {
            // return cache
            emit(DataState.Data(cacheValue))
            // Ending the flow here skips the remote request, so a cache hit yields Loading then
            // Data only.
            return@flow
        }

        // request remote data
        userRemoteSource.loadUserData()
            .onSuccess {
                emit(DataState.Data(it))
            }.onFailure {
                emit(DataState.Error)
            }
    }

    /*
     * REMOTE REPOSITORIES
     */

    override suspend fun postRewardsStreakUpdate(): Result<RewardsStreakUpdateData> {
        return userRemoteSource.postRewardsStreakUpdate()
            .onSuccess {
                it?.let {
                    // Pushing the returned balance into balanceFlow updates any collector of
                    // getCoinBalance without a new request; a null body leaves the flow untouched.
                    userLocalSource.balanceFlow.emit(it.balance)
                }
            }
    }

    /*
     * CACHE REPOSITORIES
     */

    override fun getRewardsStreak(): Flow<DataState<List<StreakDayData>>> {

        // Each call starts its own request at once, whether or not the returned flow is ever
        // collected, and it is not tied to the collector's lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            // perform request
            userRemoteSource.getRewardsStreak()
                .onSuccess {
                    if (it == null) {
                        userLocalSource.rewardsStreakFlow.emit(null)
                    } else {
                        userLocalSource.rewardsStreakFlow.emit(it)
                    }
                }.onFailure {
                    userLocalSource.rewardsStreakFlow.emit(null)
                }
        }

        // map cached values to states
        return userLocalSource.rewardsStreakFlow
            .map {
                // A null in the flow, from a failed or null response, maps to Error; any list,
                // even an empty one, maps to Data.
                return@map if (it == null) {
                    DataState.Error
                } else {
                    DataState.Data(it)
                }

            }.onStart {
                // Every new collector sees Loading first, then values from the local flow as they
                // arrive.
                emit(DataState.Loading) // loading emit
            }
    }

    /*
     * CACHE COIN BALANCE REPOSITORIES
     */

    override fun getCoinBalance(): Flow<DataState<Int>> {

        CoroutineScope(Dispatchers.IO).launch {
            // perform request
            userRemoteSource.getCoinBalance()
                .onSuccess {
                    if (it == null) {
                        // tryEmit does not suspend and its Boolean result is ignored, while emit
                        // on the non-null path may suspend until the flow accepts the value.
                        userLocalSource.balanceFlow.tryEmit(null)
                    } else {
                        userLocalSource.balanceFlow.emit(it)
                    }
                }.onFailure {
                    userLocalSource.balanceFlow.tryEmit(null)
                }
        }

        // map cached values to states
        return userLocalSource.balanceFlow
            .map {
                return@map if (it == null) {
                    DataState.Error
                } else {
                    DataState.Data(it)
                }

            }.onStart {
                emit(DataState.Loading) // loading emit
            }
    }

    /*
     * STORE HISTORY REPOSITORIES
     */

    override fun getCoinTransactions(page: Int?): Flow<DataState<PaginationData<CoinTransactionData>>> {
        return flow {
            emit(DataState.Loading)

            // Besides failures wrapped in the Result, exceptions thrown directly by the remote
            // call are caught and turned into Error, so the flow always emits Loading then one
            // outcome.
            try {
                userRemoteSource.getCoinTransactions(page)
                    .onSuccess {
                        emit(DataState.Data(it))
                    }.onFailure {
                        emit(DataState.Error)
                    }

            } catch (e: Exception) {
                emit(DataState.Error)
            }
        }
    }

    /**
     * Works like getCoinTransactions: Loading, then one Data page or Error for the given page,
     * which may be null.
     */
    override fun getPaymentHistory(page: Int?): Flow<DataState<PaginationData<PaymentHistoryData>>> {
        return flow {
            emit(DataState.Loading)

            try {
                userRemoteSource.getPaymentHistory(page)
                    .onSuccess {
                        emit(DataState.Data(it))
                    }.onFailure {
                        emit(DataState.Error)
                    }

            } catch (e: Exception) {
                emit(DataState.Error)
            }
        }
    }

}
