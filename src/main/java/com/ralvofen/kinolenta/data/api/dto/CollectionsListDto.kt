package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The non-null data and links fields force the adapter to reject JSON that lacks either key.
 */
@JsonClass(generateAdapter = true)
data class CollectionsListDto(

    @Json(name = "data")
    val data: List<CollectionDto>,

    @Json(name = "links")
    val links: CollectionsLinksDto

)
