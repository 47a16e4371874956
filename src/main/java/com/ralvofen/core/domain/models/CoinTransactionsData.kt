/*
 * Holds a list of transactions and a nullable next page number.
 */
package com.ralvofen.core.domain.models

data class CoinTransactionsData(
    val transactions: List<CoinTransactionsMoreData>,
    val nextPage: Int?
)
