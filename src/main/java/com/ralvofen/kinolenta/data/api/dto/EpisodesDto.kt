/*
 * Wraps one page of episodes from the API together with its links object.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodesDto(
    @Json(name = "data") val data: List<EpisodeItemDto>,
    @Json(name = "links") val links: LinksDto,
)
