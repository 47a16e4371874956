/*
 * Holds one page of content items from the API together with its links.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDto(

    @Json(name = "data")
    val data: List<ContentItemDto>,

    @Json(name = "links")
    val links: LinksDto

)
