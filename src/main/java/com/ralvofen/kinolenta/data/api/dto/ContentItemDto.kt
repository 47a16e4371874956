/*
 * Describes one content entry as the API returns it: title, poster, episode counts, genres and
 * favorite state. Only description, lastEpisodeId and lastEpisodeNumber may be null, and every
 * other property must be present.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi finds ContentItemDtoJsonAdapter by name for this class instead
 * of reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class ContentItemDto(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "releaseYear") val releaseYear: String,
    @Json(name = "urlAlias") val urlAlias: String,
    @Json(name = "poster") val poster: String,
    @Json(name = "countEpisodes") val countEpisodes: Int,
    @Json(name = "lastEpisodeId") val lastEpisodeId: Int?,
    @Json(name = "lastEpisodeNumber") val lastEpisodeNumber: Int?,
    @Json(name = "genres") val genres: List<String>,
    @Json(name = "isFavorite") val isFavorite: Boolean,
    @Json(name = "favoritesCount") val favoritesCount: Int,
    @Json(name = "hasTrailer") val hasTrailer: Boolean,
    @Json(name = "countAvailableEpisodes") val countAvailableEpisodes: Int,
    @Json(name = "countPaidEpisodes") val countPaidEpisodes: Int,
)
