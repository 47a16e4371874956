package com.ralvofen.kinolenta.domain.models

/**
 * Amount is an Int and createdAt a raw String, neither parsed here.
 */
data class PaymentHistoryData(
    val pack: String,
    val amount: Int,
    val createdAt: String
)
