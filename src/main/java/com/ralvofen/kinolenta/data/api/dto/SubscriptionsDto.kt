package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "subscription" is singular, although the property holds a list.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionsDto(
    @Json(name = "subscription") val subscriptions: List<SubscriptionItemDto>,
    @Json(name = "advantages") val advantages: List<String>,
    @Json(name = "paymentMethod") val paymentMethod: String,
)
