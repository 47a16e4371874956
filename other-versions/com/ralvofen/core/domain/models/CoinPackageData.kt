/*
 * Describes one coin package: text price, coin and bonus counts, and store identifier.
 */
package com.ralvofen.core.domain.models

data class CoinPackageData(
    val id: String,
    val title: String,
    val price: String,
    val coins: Int,
    val bonusCoins: Int,
    val bonusPercent: Int,
    val appStoreIdentifier: String
)
