/*
 * Activates a promo code through the promo-code service, using the stored bearer token, and
 * reports the outcome as a Result instead of throwing.
 */
package com.ralvofen.core.data.api.repositories

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.requests.PromoCodesService
import com.ralvofen.core.domain.repositories.PromoCodesRepository
import javax.inject.Inject

class PromoCodesRepositoryImpl @Inject constructor(
    private val promoCodesService: PromoCodesService,
    private val apiClientConfig: ApiClientConfig,
    private val authLocalSource: AuthLocalSource
): PromoCodesRepository {

    /**
     * On success the value is the balance from the response body. A non-success status becomes a
     * failure with a fixed message, and any exception, such as a missing token or a null body, is
     * returned as the failure itself.
     */
    override suspend fun activate(code: String): Result<Int> {
        val token = authLocalSource.getToken()
        return try {
            val response = promoCodesService.activate(
                code,
                deviceId = apiClientConfig.deviceId,
                locale = apiClientConfig.locale,
                origin = apiClientConfig.appName,
                authorization = "Bearer ${token!!}",
            )
            return if (response.isSuccessful) {
                Result.success(
                    response.body()!!.data.balance
                )
            } else {
                Result.failure(
                    Exception("Activate promo-code failed!")
                )
            }
        } catch (e: Exception){
            Result.failure(e)
        }
    }
}
