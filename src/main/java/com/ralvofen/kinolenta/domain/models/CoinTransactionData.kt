/*
 * Records one coin transaction with its coin amount, its title and its creation time as a string.
 */
package com.ralvofen.kinolenta.domain.models

data class CoinTransactionData(
    val coins: Int,
    val title: String,
    val createdAt: String,
)
