/*
 * Activates a promo code through PromoCodesService and wraps the outcome in a Result: the balance
 * from the response body on success, otherwise a failure.
 */
package com.ralvofen.kinolenta.data.api.repositories

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.requests.PromoCodesService
import com.ralvofen.kinolenta.domain.repositories.PromoCodesRepository
import javax.inject.Inject

class PromoCodesRepositoryImpl @Inject constructor(
    private val promoCodesService: PromoCodesService,
    private val apiClientConfig: ApiClientConfig
) : PromoCodesRepository {
    override suspend fun activate(code: String): Result<Int> {
        return try {
            val response = promoCodesService.activate(
                code = code,
                deviceId = apiClientConfig.deviceId,
                acceptLanguage = apiClientConfig.locale(),
                appName = apiClientConfig.appName
            )
            // A non-2xx status becomes a generic failure carrying none of the server's error
            // details.
            if (response.isSuccessful) {
                Result.success(response.body()!!.data.balance)
            } else {
                Result.failure(Exception("Activate promo-code failed!"))
            }
        } catch (e: Exception) {
            // Network errors and a missing body both land here and are passed through as the
            // failure cause.
            Result.failure(e)
        }
    }
}
