/*
 * Activates a promo code; the Result carries an Int on success.
 */
package com.ralvofen.kinolenta.domain.repositories

interface PromoCodesRepository {
    suspend fun activate(code: String): Result<Int>
}
