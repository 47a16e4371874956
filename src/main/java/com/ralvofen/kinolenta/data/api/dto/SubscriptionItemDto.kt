/*
 * Holds one subscription offer from JSON: id, title, both prices as strings, an image URL and a
 * store identifier.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionItemDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "price") val price: String,
    @Json(name = "discountPrice") val discountPrice: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "appStoreIdentifier") val appStoreIdentifier: String,
)
