/*
 * Describes one coin package with its price as text, base coins, bonus coins, bonus percent and
 * store identifier.
 */
package com.ralvofen.kinolenta.domain.models

data class CoinPackageData(
    val id: String,
    val title: String,
    val price: String,
    val coins: Int,
    val bonusCoins: Int,
    val bonusPercent: Int,
    val appStoreIdentifier: String,
)
