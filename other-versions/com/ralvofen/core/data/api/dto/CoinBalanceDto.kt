/*
 * Holds the integer coin balance read from the balance key.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinBalanceDto(
    @param:Json(name = "balance") val balance: Int,
)
