/*
 * Converts search DTOs into domain models: each item becomes ContentData, and a whole response
 * becomes PaginationData carrying the next page number.
 */
@file:JvmName("SearchDtoKt")

package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.ContentData
import com.ralvofen.kinolenta.domain.models.PaginationData

fun SearchItemDto.mapToContentData(): ContentData {
    // Arguments are positional, so they must track ContentData's parameter order; the null fills
    // the one slot SearchItemDto has no value for.
    return ContentData(
        id,
        title,
        description,
        releaseYear,
        urlAlias,
        poster,
        countEpisodes,
        lastEpisodeId,
        null,
        genres,
        isFavorite,
        favoritesCount,
        hasTrailer,
        countAvailableEpisodes,
        countPaidEpisodes,
    )
}

fun SearchDto.mapToPaginationData(): PaginationData<ContentData> {
    // Next page number is taken from the "page" query parameter of the next link
    val nextPage = try {
        links?.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (e: Exception) {
        null
    }
    return PaginationData(
        data.map { item ->
            item.mapToContentData()
        },
        nextPage
    )
}
