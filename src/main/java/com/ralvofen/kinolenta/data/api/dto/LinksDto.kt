package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The links of a paged list. Only next is read: its "page" query parameter is the next page, and
 * it is null or absent on the last page.
 */
@JsonClass(generateAdapter = true)
data class LinksDto(
    @Json(name = "next") val next: String?,
)
