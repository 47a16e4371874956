/*
 * One transaction entry; coins and createdAt are kept as strings.
 */
package com.ralvofen.core.domain.models

data class CoinTransactionsMoreData(
    val coins: String,
    val title: String,
    val createdAt: String
)
