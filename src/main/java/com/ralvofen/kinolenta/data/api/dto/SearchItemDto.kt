/*
 * Carries one search result as read from JSON, with each property bound by @Json to the key of the
 * same name. mapToContentData copies it field by field into ContentData.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json

/**
 * lastEpisodeId is the only nullable property; every other field, including the counts and flags,
 * is declared non-null.
 */
data class SearchItemDto(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "releaseYear") val releaseYear: String,
    @Json(name = "urlAlias") val urlAlias: String,
    @Json(name = "poster") val poster: String,
    @Json(name = "countEpisodes") val countEpisodes: Int,
    @Json(name = "lastEpisodeId") val lastEpisodeId: Int?,
    @Json(name = "genres") val genres: List<String>,
    @Json(name = "isFavorite") val isFavorite: Boolean,
    @Json(name = "favoritesCount") val favoritesCount: Int,
    @Json(name = "hasTrailer") val hasTrailer: Boolean,
    @Json(name = "countAvailableEpisodes") val countAvailableEpisodes: Int,
    @Json(name = "countPaidEpisodes") val countPaidEpisodes: Int,
)
