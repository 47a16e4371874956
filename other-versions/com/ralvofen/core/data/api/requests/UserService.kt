/*
 * Retrofit calls for the user's profile, payment history, coin balance, coin transactions, account
 * deletion and reward streak. Every call carries the Authorization header along with the device,
 * locale and client-app headers. The paged calls drop a null page from the query. Each call
 * returns a Retrofit Response, so HTTP errors reach callers as unsuccessful responses rather than
 * exceptions.
 */
package com.ralvofen.core.data.api.requests

import com.ralvofen.core.data.api.dto.CoinBalanceDto
import com.ralvofen.core.data.api.dto.CoinTransactionsDto
import com.ralvofen.core.data.api.dto.PaymentHistoryDto
import com.ralvofen.core.data.api.dto.RewardsStreakDto
import com.ralvofen.core.data.api.dto.RewardsStreakUpdateDto
import com.ralvofen.core.data.api.dto.UserDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface UserService {

    @GET("/api/v1/user")
    suspend fun getCurrentUser(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<UserDto>

    /**
     * The page is optional, and a null page is omitted, so callers then get whatever page the
     * server returns by default.
     */
    @GET("/api/v1/user/payment-history")
    suspend fun getPaymentHistory(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<PaymentHistoryDto>

    @GET("/api/v1/user/coin-balance")
    suspend fun getCoinBalance(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<CoinBalanceDto>

    @GET("/api/v1/user/coin-transactions")
    suspend fun getCoinTransactions(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int? = null
    ): Response<CoinTransactionsDto>

    /**
     * A DELETE on the user path. The body type is Unit, so callers can only check the status code.
     */
    @DELETE("/api/v1/user/")
    suspend fun deleteAccount(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<Unit>

    /**
     * Reads the streak with a GET. The update is a separate POST, so calling this alone sends
     * nothing that asks for a change.
     */
    @GET("/api/v1/user/rewards/streak")
    suspend fun getRewardsStreak(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<RewardsStreakDto>

    /**
     * A POST with no body or fields, so the only inputs the server receives are the four headers.
     */
    @POST("/api/v1/user/rewards/streak/update")
    suspend fun postRewardsStreakUpdate(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") locale: String,
        @Header("X-Client-App") clientApp: String,
        @Header("Authorization") authToken: String
    ): Response<RewardsStreakUpdateDto>
}
