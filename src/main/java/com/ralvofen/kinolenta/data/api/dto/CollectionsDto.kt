/*
 * Maps collection DTOs to domain models, and builds PaginationData from a collections page with
 * its items mapped one by one.
 */
package com.ralvofen.kinolenta.data.api.dto

import android.net.Uri
import com.ralvofen.kinolenta.domain.models.CollectionData
import com.ralvofen.kinolenta.domain.models.PaginationData

fun CollectionDto.mapToCollectionData(): CollectionData = CollectionData(
    id = id,
    title = title,
    type = type,
    contentCount = contentCount,
    description = description,
    urlAlias = urlAlias
)

fun CollectionsListDto.mapToPaginationData(): PaginationData<CollectionData> {
    // Next page number is taken from the "page" query parameter of the next link
    val page = try {
        links.next?.let { nextUrl ->
            Uri.parse(nextUrl)?.getQueryParameter("page")?.toIntOrNull()
        }
    } catch (e: Exception) {
        // Any exception while parsing gives a null next page, the same result as a missing link or
        // a non-numeric "page".
        null
    }
    return PaginationData(
        items = data.map { it.mapToCollectionData() },
        nextPage = page
    )
}
