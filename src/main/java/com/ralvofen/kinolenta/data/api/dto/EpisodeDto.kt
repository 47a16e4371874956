/*
 * Turns episode DTOs into the domain EpisodeData type and wraps a page of them with the number of
 * the page that follows. Single items and lists share one mapping.
 */
package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.domain.models.PaginationData

/**
 * A null streamUrl becomes an empty string; the other fields pass through in constructor order.
 */
fun EpisodeItemDto.mapToEpisodeData(): EpisodeData = EpisodeData(
    id,
    episodeNumber,
    title,
    streamUrl.orEmpty(),
    previewImageUrl,
    price,
    isLiked,
    likesCount,
    subtitles,
    titres,
)

fun List<EpisodeItemDto>.mapToEpisodeData(): List<EpisodeData> = map { item -> item.mapToEpisodeData() }

fun EpisodesDto.mapToPaginationData(): PaginationData<EpisodeData> {
    // The next page number is taken from the "page" query parameter of the next link
    val pageNumber = try {
        // A missing next link, a missing page parameter or non-numeric text yields null, while a
        // next link with ?page=3 yields 3.
        links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (e: Exception) {
        // Any parse failure is also reported as null rather than thrown.
        null
    }
    return PaginationData(
        data.mapToEpisodeData().toMutableList(),
        pageNumber,
    )
}
