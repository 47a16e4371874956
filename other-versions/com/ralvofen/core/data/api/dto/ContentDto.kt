/*
 * Holds one page of content items together with its pagination links.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ContentDto(
    @Json(name = "data") val data: List<ContentItemDto>,
    @Json(name = "links") val links: LinksDto,
)
