/*
 * Bundles one title's details into a data class whose generated equals, hashCode and copy cover
 * every constructor field.
 */
package com.ralvofen.kinolenta.domain.models

data class ContentData(
    val id: Int,
    val title: String,
    val description: String,
    val releaseYear: String,
    val urlAlias: String,
    val poster: String,
    val countEpisodes: Int,
    val lastEpisodeId: Int?,
    val lastEpisodeNumber: Int?,
    val genres: List<String>,
    var isFavorite: Boolean,
    val favoritesCount: Int,
    val hasTrailer: Boolean,
    val countAvailableEpisodes: Int,
    val countPaidEpisodes: Int
)
