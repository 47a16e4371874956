/*
 * Maps the API DTOs to the domain models ContentData and PaginationData. The ContentDto and list
 * overloads route every item through ContentItemDto.mapToContentData, which copies each field
 * directly and turns a null description into an empty string. mapToPaginationData adds the next
 * page number, which it reads from the links.
 */
package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData

/**
 * Only the first item is used. Any further items are ignored, and an empty data list makes data[0]
 * throw IndexOutOfBoundsException.
 */
fun ContentDto.mapToContentData() = ContentData(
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
    countAvailableEpisodes = data[0].countAvailableEpisodes,
    countPaidEpisodes = data[0].countPaidEpisodes
)

fun ContentItemDto.mapToContentData() = ContentData(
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
    countAvailableEpisodes = countAvailableEpisodes,
    countPaidEpisodes = countPaidEpisodes
)

/**
 * Maps the items in order, so the output has one ContentData for each input item.
 */
fun List<ContentItemDto>.mapToContentData() = this.map {
    it.mapToContentData()
}.toList()

/**
 * nextPage comes from the page query parameter of links.next. For example, a next of
 * "/items?page=3" gives 3. A null next, a missing or non-numeric page, or an exception while
 * parsing each give null. With cycleIfEndReached set, that null becomes 0, so paging starts again
 * from page 0.
 */
fun ContentDto.mapToPaginationData(cycleIfEndReached: Boolean = false): PaginationData<ContentData> =
    PaginationData(
        items = data.map { it.mapToContentData() },
        nextPage = try { links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull() } catch (ex: Exception) { null } ?: if (cycleIfEndReached) 0 else null
    )
