/*
 * Describes one purchasable coin package: id, title, price as text, base and bonus coin counts,
 * and a store identifier, all of them non-null.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPackageDto(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "price") val price: String,
    @param:Json(name = "coins") val coins: Int,
    @param:Json(name = "bonusCoins") val bonusCoins: Int,
    @param:Json(name = "appStoreIdentifier") val appStoreIdentifier: String
)
