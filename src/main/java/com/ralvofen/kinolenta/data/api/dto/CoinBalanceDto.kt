/*
 * Holds the coin balance read from the JSON key balance.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinBalanceDto(
    @Json(name = "balance") val balance: Int,
)
