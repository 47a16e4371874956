/*
 * Groups the coin packages with one payment method string for the whole list.
 */
package com.ralvofen.kinolenta.domain.models

data class CoinPackagesData(
    val coinPackages: List<CoinPackageData>,
    val paymentMethod: String,
)
