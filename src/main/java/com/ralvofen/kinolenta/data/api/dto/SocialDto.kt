/*
 * Holds a social entry's image and link strings, both required, parsed by SocialDtoJsonAdapter.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialDto(
    @Json(name = "image") val image: String,
    @Json(name = "link") val link: String,
)
