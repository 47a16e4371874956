/*
 * Holds one page of search results plus optional pagination links.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json

data class SearchDto(
    @Json(name = "data") val data: List<SearchItemDto>,
    @Json(name = "links") val links: PaginationLinksDto?,
)
