/*
 * Records one entry whose pack, amount and createdAt are all plain strings.
 */
package com.ralvofen.core.domain.models

data class PaymentHistoryMoreData(
    val pack: String,
    val amount: String,
    val createdAt: String
)
