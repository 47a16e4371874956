/*
 * Holds the four pagination links first, last, prev and next, each of which may be null.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json

data class PaginationLinksDto(
    @Json(name = "first") val first: String?,
    @Json(name = "last") val last: String?,
    @Json(name = "prev") val prev: String?,
    @Json(name = "next") val next: String?,
)
