/*
 * Wraps each authenticated user endpoint call in a Kotlin Result. Each method reads the stored
 * token from AuthLocalSource and sends it as a Bearer authorization header, together with the
 * device id, locale and app name from ApiClientConfig. A successful response body is turned into a
 * domain model by the dto mapping extensions. A non-success status becomes a failure with a fixed
 * message, and any exception thrown inside the try becomes a failure instead of reaching the
 * caller. logout and deleteAccount clear the stored token after the call, whatever its outcome.
 */
package com.ralvofen.core.data.api.repositories.remote

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.dto.mapToCoinTransactionsDataList
import com.ralvofen.core.data.api.dto.mapToPaymentHistoryData
import com.ralvofen.core.data.api.dto.mapToStreakDayDataList
import com.ralvofen.core.data.api.dto.mapToRewardStreakUpdateData
import com.ralvofen.core.data.api.dto.mapToUserData
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.AuthService
import com.ralvofen.core.data.api.requests.UserService
import com.ralvofen.core.domain.models.CoinTransactionsData
import com.ralvofen.core.domain.models.PaymentHistoryData
import com.ralvofen.core.domain.models.RewardsStreakUpdateData
import com.ralvofen.core.domain.models.StreakDayData
import com.ralvofen.core.domain.models.UserData

import javax.inject.Inject

class UserRemoteSource @Inject constructor(
    private val userService: UserService,
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource,
    private val authService: AuthService
) {
    var isFirst = true
    suspend fun loadUserData(): Result<UserData> {
        // The token is read before the try, so an exception from getToken reaches the caller. A
        // null token reaches the !! inside the try, where the NullPointerException is caught and
        // returned as a failure before any request is sent.
        val token = authLocalSource.getToken()
        return try {
            val response = userService.getCurrentUser(
                deviceId = apiClientConfig.deviceId,
                locale = apiClientConfig.locale,
                appName = apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                // A successful status with an empty body makes the !! throw, and the catch below
                // returns that as a failure.
                Result.success(response.body()!!.mapToUserData())
            } else {
                // Only a fixed message is kept here; the status code and error body of the
                // response are not passed on.
                Result.failure(Exception("Load user data failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun logout(): Result<Unit> {
        val token = authLocalSource.getToken()
        return try {
            val response = authService.logout(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                // Returning from inside the try still runs the finally block, so the token is
                // already deleted when the success reaches the caller.
                return Result.success(Unit)
            }
            Result.failure(Exception("Logout failed"))
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // This runs on success, on a failed status and on an exception alike, so the user is
            // logged out locally even when the server call failed or no token was stored.
            authLocalSource.deleteToken()
        }
    }

    suspend fun getCoinBalance(): Result<Int> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.getCoinBalance(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                // Only the balance field of the response body is returned; the rest of the body is
                // dropped.
                return Result.success(response.body()!!.balance)
            }
            Result.failure(Exception("Load coin balance failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteAccount(): Result<Unit> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.deleteAccount(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                return Result.success(Unit)
            }
            Result.failure(Exception("Delete account failed"))
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // As in logout, the token is cleared even when the server deletion fails, so a retry
            // needs a new login before it can send a token.
            authLocalSource.deleteToken()
        }
    }

    /**
     * The page argument is forwarded unchanged, including the null default, so no page is chosen
     * in this class.
     */
    suspend fun getCoinTransactions(
        page: Int? = null
    ): Result<CoinTransactionsData> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.getCoinTransactions(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}",
                page = page
            )
            if (response.isSuccessful) {
                // The body is mapped as a whole into CoinTransactionsData by its dto extension.
                return Result.success(response.body()!!.mapToCoinTransactionsDataList())
            }
            Result.failure(Exception("Get coin transactions failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This follows the same token, header and page handling as getCoinTransactions, but calls the
     * payment history endpoint and maps to PaymentHistoryData.
     */
    suspend fun getPaymentHistory(
        page: Int? = null
    ): Result<PaymentHistoryData> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.getPaymentHistory(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}",
                page = page
            )
            if (response.isSuccessful) {
                return Result.success(response.body()!!.mapToPaymentHistoryData())
            }
            Result.failure(Exception("Get coin transactions failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getRewardsStreak(): Result<List<StreakDayData>> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.getRewardsStreak(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                // The body is mapped to a list with one StreakDayData per entry, built by the dto
                // extension.
                return Result.success(response.body()!!.mapToStreakDayDataList())
            }
            Result.failure(Exception("Get rewards streak failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Each call sends a new POST, so a caller that retries after a failure sends the update again.
     * The body of the reply is returned as RewardsStreakUpdateData.
     */
    suspend fun postRewardsStreakUpdate(): Result<RewardsStreakUpdateData> {
        val token = authLocalSource.getToken()
        return try {
            val response = userService.postRewardsStreakUpdate(
                deviceId = apiClientConfig.deviceId,
                locale =  apiClientConfig.locale,
                appName =  apiClientConfig.appName,
                authorization = "Bearer ${token!!}"
            )
            if (response.isSuccessful) {
                return Result.success(response.body()!!.mapToRewardStreakUpdateData())
            }
            Result.failure(Exception("Get rewards streak failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
