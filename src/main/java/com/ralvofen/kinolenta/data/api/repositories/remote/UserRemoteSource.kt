/*
 * Wraps the user-account and logout HTTP calls in Kotlin Result values so callers never see thrown
 * exceptions. Each method sends the device id, locale and app name from ApiClientConfig with its
 * request. A successful response body is mapped to a domain model. A non-successful response
 * becomes a failure with a fixed message, and any thrown exception is returned as the failure
 * itself. deleteAccount and logout also clear the locally stored token once the call ends,
 * whatever its outcome.
 */
package com.ralvofen.kinolenta.data.api.repositories.remote

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.dto.mapToPaginationData
import com.ralvofen.kinolenta.data.api.dto.mapToRewardStreakUpdateData
import com.ralvofen.kinolenta.data.api.dto.mapToStreakDayDataList
import com.ralvofen.kinolenta.data.api.dto.mapToUserData
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.requests.AuthService
import com.ralvofen.kinolenta.data.api.requests.UserService
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.ralvofen.kinolenta.domain.models.RewardsStreakUpdateData
import com.ralvofen.kinolenta.domain.models.StreakDayData
import com.ralvofen.kinolenta.domain.models.UserData
import javax.inject.Inject

/**
 * Injected collaborators: userService handles account data, authService handles logout,
 * apiClientConfig supplies the per-request headers and authLocalSource holds the token.
 */
class UserRemoteSource @Inject constructor(
    private val userService: UserService,
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource,
    private val authService: AuthService,
) {
    var isFirst = true

    /**
     * On a successful response the body is force-unwrapped, so an empty body throws a
     * NullPointerException, which the catch below turns into a failure.
     */
    suspend fun loadUserData(): Result<UserData> {
        return try {
            val response = userService.getCurrentUser(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if(response.isSuccessful) {
                Result.success(response.body()!!.mapToUserData())
            } else {
                // The HTTP status code and error body are dropped; callers get only this message.
                Result.failure(Exception("Load user data failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Only the balance field of the response body is returned; the rest is discarded.
     */
    suspend fun getCoinBalance(): Result<Int> {
        return try {
            val response = userService.getCoinBalance(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if(response.isSuccessful) {
                Result.success(response.body()!!.balance)
            } else {
                Result.failure(Exception("Load coin balance failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Because the token removal sits in finally, the local session ends even when the server
     * rejects the deletion or the request throws.
     */
    suspend fun deleteAccount(): Result<Unit> {
        return try {
            val response = userService.deleteAccount(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if(response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Delete account failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // This runs after the result has been computed but before it is returned, so callers
            // see the token already gone.
            authLocalSource.deleteToken()
        }
    }

    /**
     * A null language is passed to the service unchanged.
     */
    suspend fun updateLanguage(language: String?): Result<Unit> {
        return try {
            val response = userService.updateLanguage(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName,
                languageCode = language
            )
            // Success here needs exactly 200, which is stricter than isSuccessful alone. For
            // example, a 204 response passes isSuccessful but fails the code check, so it returns
            // a failure.
            if (response.isSuccessful && response.code() == 200) Result.success(Unit)
            else Result.failure(Exception("Update language failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The default page of null is passed straight to the service, which decides what an absent
     * page means.
     */
    suspend fun getPaymentHistory(page: Int? = null): Result<PaginationData<PaymentHistoryData>> {
        return try {
            val response = userService.getPaymentHistory(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName,
                page = page
            )
            if (response.isSuccessful) {
                // The mapToPaginationData overload is chosen by the body's DTO type, and it yields
                // PaginationData of PaymentHistoryData.
                Result.success(response.body()!!.mapToPaginationData())
            } else Result.failure(Exception("Get coin transactions failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This follows the same paging pattern as getPaymentHistory, but the body is mapped to
     * CoinTransactionData.
     */
    suspend fun getCoinTransactions(page: Int? = null): Result<PaginationData<CoinTransactionData>> {
        return try {
            val response = userService.getCoinTransactions(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName,
                page = page
            )
            if (response.isSuccessful) {
                Result.success(response.body()!!.mapToPaginationData())
            } else Result.failure(Exception("Get coin transactions failed"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getRewardsStreak(): Result<List<StreakDayData>> {
        return try {
            val response = userService.getRewardsStreak(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if (response.isSuccessful) {
                // The body is mapped to a list of streak days; a null body fails through the catch
                // as in the other methods.
                Result.success(response.body()!!.mapToStreakDayDataList())
            } else {
                Result.failure(Exception("Get rewards streak failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This sends a POST to update the rewards streak and maps the returned body to
     * RewardsStreakUpdateData.
     */
    suspend fun postRewardsStreakUpdate(): Result<RewardsStreakUpdateData> {
        return try {
            val response = userService.postRewardsStreakUpdate(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if (response.isSuccessful) {
                Result.success(response.body()!!.mapToRewardStreakUpdateData())
            } else {
                Result.failure(Exception("Get rewards streak failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Logout goes through authService rather than userService but sends the same three header
     * values.
     */
    suspend fun logout(): Result<Unit> {
        return try {
            val response = authService.logout(
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )

            if(response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception("Logout failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // The token is cleared on success, on server failure and on exceptions, so the user is
            // logged out locally in every case.
            authLocalSource.deleteToken()
        }
    }
}
