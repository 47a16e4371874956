package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.CoinTransactionData
import com.ralvofen.kinolenta.domain.models.PaginationData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paired with CoinTransactionsDtoJsonAdapter and the adapters of its two nested classes. data and
 * links are required.
 */
@JsonClass(generateAdapter = true)
data class CoinTransactionsDto(
    @Json(name = "data") val data: List<CoinTransactionDto>,
    @Json(name = "links") val links: CoinTransactionsLinksDto,
) {
    /**
     * All three keys are required; created_at is kept as the raw string.
     */
    @JsonClass(generateAdapter = true)
    data class CoinTransactionDto(
        @Json(name = "coins") val coins: Int,
        @Json(name = "title") val title: String,
        @Json(name = "created_at") val createdAt: String,
    )

    /**
     * first and last are required; prev and next default to null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class CoinTransactionsLinksDto(
        @Json(name = "first") val first: String,
        @Json(name = "last") val last: String,
        @Json(name = "prev") val prev: String? = null,
        @Json(name = "next") val next: String? = null,
    )
}

/**
 * The next page is the "page" query parameter of links.next; no link, no number or a parse
 * failure gives null.
 */
fun CoinTransactionsDto.mapToPaginationData(): PaginationData<CoinTransactionData> {
    val nextPage = try {
        links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (e: Exception) {
        null
    }
    return PaginationData(
        items = data.map { CoinTransactionData(coins = it.coins, title = it.title, createdAt = it.createdAt) },
        nextPage = nextPage
    )
}
