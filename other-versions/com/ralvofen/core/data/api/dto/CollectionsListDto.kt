/*
 * Holds one page of collections: the decoded items plus the links used to find the next page.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CollectionsListDto(
    @Json(name = "data") val data: List<CollectionDto>,
    @Json(name = "links") val links: CollectionsLinksDto,
)
