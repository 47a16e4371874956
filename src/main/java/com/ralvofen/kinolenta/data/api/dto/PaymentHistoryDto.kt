package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.ralvofen.kinolenta.domain.models.PaymentHistoryData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data and links are both required; data may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class PaymentHistoryDto(
    @Json(name = "data") val data: List<PaymentDto>,
    @Json(name = "links") val links: LinksDto,
) {
    /**
     * All three keys are required; created_at is kept as the raw string.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentDto(
        @Json(name = "pack") val pack: String,
        @Json(name = "amount") val amount: Int,
        @Json(name = "created_at") val createdAt: String,
    )
}

/**
 * The next page is the "page" query parameter of links.next; no link, no number or a parse
 * failure gives null.
 */
fun PaymentHistoryDto.mapToPaginationData(): PaginationData<PaymentHistoryData> {
    val nextPage = try {
        links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (e: Exception) {
        null
    }
    return PaginationData(
        items = data.map { PaymentHistoryData(pack = it.pack, amount = it.amount, createdAt = it.createdAt) },
        nextPage = nextPage
    )
}
