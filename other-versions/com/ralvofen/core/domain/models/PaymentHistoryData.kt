/*
 * Bundles one list of PaymentHistoryMoreData entries with a nullable nextPage number.
 */
package com.ralvofen.core.domain.models

data class PaymentHistoryData(
    val transactions: List<PaymentHistoryMoreData>,
    val nextPage: Int?
)
