/*
 * Describes the next episode as the API returns it: identifiers, stream and preview URLs, price,
 * like state, optional subtitles and titres text, and its content.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds NextTitleDtoJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class NextTitleDto(
    @Json(name = "id") val id: Int,
    @Json(name = "episodeNumber") val episodeNumber: Int,
    @Json(name = "title") val title: String,
    @Json(name = "streamUrl") val streamUrl: String,
    @Json(name = "previewImageUrl") val previewImageUrl: String,
    @Json(name = "price") val price: Int,
    @Json(name = "isLiked") val isLiked: Boolean,
    @Json(name = "likesCount") val likesCount: Int,
    @Json(name = "subtitles") val subtitles: String?,
    @Json(name = "titres") val titres: String?,
    @Json(name = "content") val content: ContentItemDto,
)
