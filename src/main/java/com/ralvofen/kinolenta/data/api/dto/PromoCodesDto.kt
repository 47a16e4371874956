/*
 * Models a promo code response whose fields sit inside a "data" wrapper object; every field is
 * non-nullable, so decoding rejects any field that is absent or null.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodesDto(@Json(name="data") val data: Data) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id") val id: Int,
        @Json(name = "code") val code: String,
        @Json(name = "amount") val amount: Int,
        @Json(name = "startsAt") val startsAt: String,
        @Json(name = "endsAt") val endsAt: String,
        @Json(name = "description") val description: String,
        @Json(name = "balance") val balance: Int,
    )
}
