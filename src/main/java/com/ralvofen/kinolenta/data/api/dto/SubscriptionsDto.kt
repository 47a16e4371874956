/*
 * Models the subscriptions response, which holds the offer list, advantage texts and a payment
 * method, and turns its offers into domain SubscriptionData objects.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.SubscriptionData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionsDto(
    @Json(name = "subscription") val subscriptions: List<SubscriptionItemDto>,
    @Json(name = "advantages") val advantages: List<String>,
    @Json(name = "paymentMethod") val paymentMethod: String,
)

/**
 * Only the subscriptions list feeds the result, one SubscriptionData per item in the same order,
 * so an empty list gives an empty result. The arguments are passed by position, so they must
 * follow SubscriptionData's parameter order.
 */
fun SubscriptionsDto.mapToSubscriptionDataList(): List<SubscriptionData> = this.subscriptions.map {
    SubscriptionData(
            it.id,
            it.title,
            it.price,
            it.discountPrice,
            it.imageUrl,
            it.appStoreIdentifier
    )
}
