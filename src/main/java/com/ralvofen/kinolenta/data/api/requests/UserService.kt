/*
 * Declares Retrofit calls for the signed-in user: deleting the account, changing the language,
 * reading the profile, coin balance, coin transactions and payment history, and reading or
 * advancing the rewards streak. Every call sends the device ID, locale and client app headers and
 * returns a Response whose success the caller checks. List endpoints take an optional page that is
 * left out of the URL when null.
 */
package com.ralvofen.kinolenta.data.api.requests

import com.ralvofen.kinolenta.data.api.dto.CoinBalanceDto
import com.ralvofen.kinolenta.data.api.dto.CoinTransactionsDto
import com.ralvofen.kinolenta.data.api.dto.PaymentHistoryDto
import com.ralvofen.kinolenta.data.api.dto.RewardsStreakDto
import com.ralvofen.kinolenta.data.api.dto.RewardsStreakUpdateDto
import com.ralvofen.kinolenta.data.api.dto.UpdateLanguageDto
import com.ralvofen.kinolenta.data.api.dto.UserDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {
    /**
     * Response<Unit> means only the status code matters to callers, and the path is sent with its
     * trailing slash.
     */
    @DELETE("/api/v1/user/")
    suspend fun deleteAccount(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<Unit>

    /**
     * languageCode is nullable, and Retrofit skips a null Field, so passing null sends the form
     * without a locale field.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/language")
    suspend fun updateLanguage(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Field("locale") languageCode: String?
    ): Response<UpdateLanguageDto>

    @GET("/api/v1/user")
    suspend fun getCurrentUser(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<UserDto>

    @GET("/api/v1/user/coin-balance")
    suspend fun getCoinBalance(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<CoinBalanceDto>

    @GET("/api/v1/user/coin-transactions")
    suspend fun getCoinTransactions(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<CoinTransactionsDto>

    @GET("/api/v1/user/payment-history")
    suspend fun getPaymentHistory(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String,
        @Query("page") page: Int? = null
    ): Response<PaymentHistoryDto>

    @GET("/api/v1/user/rewards/streak")
    suspend fun getRewardsStreak(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<RewardsStreakDto>

    /**
     * This POST sends no body or parameters beyond the headers, unlike the GET at /streak above
     * it, and its result is read as a RewardsStreakUpdateDto.
     */
    @POST("/api/v1/user/rewards/streak/update")
    suspend fun postRewardsStreakUpdate(
        @Header("X-Device-ID") deviceId: String,
        @Header("X-Locale") acceptLanguage: String,
        @Header("X-Client-App") appName: String
    ): Response<RewardsStreakUpdateDto>
}
