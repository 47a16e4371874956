package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.CoinPackageData
import com.ralvofen.kinolenta.domain.models.CoinPackagesData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both keys are required. paymentMethod applies to the whole list.
 */
@JsonClass(generateAdapter = true)
data class CoinPackagesDto(
    @Json(name = "coinPackages") val coinPackages: List<CoinPackageDto>,
    @Json(name = "paymentMethod") val paymentMethod: String,
)

/**
 * bonusPercent is not sent by the server: it is bonusCoins as a whole percent of coins, 0 when
 * coins is 0.
 */
fun CoinPackagesDto.mapToCoinPackagesData(): CoinPackagesData = CoinPackagesData(
    coinPackages = coinPackages.map {
        CoinPackageData(
            id = it.id,
            title = it.title,
            price = it.price,
            coins = it.coins,
            bonusCoins = it.bonusCoins,
            bonusPercent = if (it.coins > 0) it.bonusCoins * 100 / it.coins else 0,
            appStoreIdentifier = it.appStoreIdentifier,
        )
    },
    paymentMethod = paymentMethod
)
