/*
 * Activates a promo code, reporting an Int value or a failure.
 */
package com.ralvofen.core.domain.repositories

interface PromoCodesRepository {
    suspend fun activate(code: String): Result<Int>
}
