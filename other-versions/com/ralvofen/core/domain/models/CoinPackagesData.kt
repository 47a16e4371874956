/*
 * Pairs a list of coin packages with one payment method string.
 */
package com.ralvofen.core.domain.models

data class CoinPackagesData(
    val coinPackages: List<CoinPackageData>,
    val paymentMethod: String
)
