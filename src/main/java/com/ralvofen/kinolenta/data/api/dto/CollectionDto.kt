/*
 * Holds one collection as the API returns it; @Json fixes each JSON key, and only description may
 * be null.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionDto(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "contentCount") val contentCount: Int,
    @Json(name = "description") val description: String?,
    @Json(name = "urlAlias") val urlAlias: String
)
