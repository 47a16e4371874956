/*
 * Converts a decoded collections page into the domain pagination form. Each collection is copied
 * field by field, and the next page number is read from the next link.
 */
package com.ralvofen.core.data.api.dto

import android.net.Uri
import com.ralvofen.core.domain.models.CollectionData
import com.ralvofen.core.domain.models.PaginationData

internal fun CollectionsListDto.mapToPaginationData(): PaginationData<CollectionData> {
    val pageNumber = try {
        // A next link ending in ?page=3 gives 3. A missing link, a missing page parameter or a
        // non-numeric value gives null.
        links.next?.let { Uri.parse(it) }?.getQueryParameter("page")?.toIntOrNull()
    } catch (ex: Exception) {
        // A link that cannot be parsed becomes null instead of an exception, so it is reported as
        // no next page.
        null
    }

    return PaginationData(
        data = data.map { collectionDto -> collectionDto.mapToCollectionData() },
        nextPage = pageNumber
    )
}

internal fun CollectionDto.mapToCollectionData(): CollectionData {
    return CollectionData(
        id = id,
        title = title,
        type = type,
        contentCount = contentCount,
        description = description,
        urlAlias = urlAlias
    )
}
