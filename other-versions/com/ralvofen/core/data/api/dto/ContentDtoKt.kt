/*
 * Maps content DTOs to domain ContentData, either as one page with its next page number or as a
 * single item. The page number comes from the page query parameter of the next link, and an
 * optional cycling flag turns a missing page into 0.
 */
package com.ralvofen.core.data.api.dto

import android.net.Uri
import com.ralvofen.core.domain.models.ContentData
import com.ralvofen.core.domain.models.PaginationData

/**
 * map already returns a list, so toList only makes another copy of it.
 */
internal fun List<ContentItemDto>.mapToContentData(): List<ContentData> {
    return map { it.mapToContentData() }.toList()
}

internal fun ContentDto.mapToPaginationData(cycleIfEndReached: Boolean = false): PaginationData<ContentData> {
    val pageNumber = try {
        // A next link ending in ?page=2 gives 2. An absent link, an absent parameter or a
        // non-numeric value gives null.
        links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (ex: Exception) {
        null
    }

    // With no next page, cycling restarts from page 0
    val page = when {
        // With next absent and cycleIfEndReached true, nextPage is 0. With the flag false it stays
        // null. A page number that is present is never replaced.
        pageNumber == null && cycleIfEndReached -> 0
        else -> pageNumber
    }

    return PaginationData(
        data = data.map { it.mapToContentData() },
        nextPage = page
    )
}

/**
 * Builds the result from the first item only. An empty data list throws IndexOutOfBoundsException,
 * and any further items are ignored.
 */
internal fun ContentDto.mapToContentData() = ContentData(
    id = data[0].id,
    title = data[0].title,
    description = data[0].description ?: "",
    releaseYear = data[0].releaseYear,
    urlAlias = data[0].urlAlias,
    poster = data[0].poster,
    countEpisodes = data[0].countEpisodes,
    lastEpisodeId = data[0].lastEpisodeId,
    lastEpisodeNumber = data[0].lastEpisodeNumber,
    genres = data[0].genres,
    isFavorite = data[0].isFavorite,
    favoritesCount = data[0].favoritesCount,
    hasTrailer = data[0].hasTrailer,
    availableEpisodesAdvertisingCount = data[0].countAvailableEpisodes,
    payEpisodesCount = data[0].countPaidEpisodes
)

/**
 * Uses the same field mapping as the page-level variant above, including the renamed episode
 * counts and the empty-string default for description, so the two must change together.
 */
internal fun ContentItemDto.mapToContentData() = ContentData(
    id = id,
    title = title,
    description = description ?: "",
    releaseYear = releaseYear,
    urlAlias = urlAlias,
    poster = poster,
    countEpisodes = countEpisodes,
    lastEpisodeId = lastEpisodeId,
    lastEpisodeNumber = lastEpisodeNumber,
    genres = genres,
    isFavorite = isFavorite,
    favoritesCount = favoritesCount,
    hasTrailer = hasTrailer,
    availableEpisodesAdvertisingCount = countAvailableEpisodes,
    payEpisodesCount = countPaidEpisodes
)
