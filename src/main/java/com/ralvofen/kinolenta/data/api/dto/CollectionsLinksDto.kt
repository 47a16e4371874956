/*
 * Holds the pagination links of a collections response: first and last are required strings, while
 * prev and next may be null.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionsLinksDto(

    @Json(name = "first")
    val first: String,

    @Json(name = "last")
    val last: String,

    @Json(name = "prev")
    val prev: String?,

    @Json(name = "next")
    val next: String?

)
