/*
 * Holds the pagination links of a collections page. first and last must be present, while prev and
 * next may be null or absent.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CollectionsLinksDto(
    @Json(name = "first") val first: String,
    @Json(name = "last") val last: String,
    @Json(name = "prev") val prev: String?,
    @Json(name = "next") val next: String?,
)
