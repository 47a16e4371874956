/*
 * Holds one page of items of any type together with a nullable next page number.
 */
package com.ralvofen.kinolenta.domain.models

data class PaginationData<T>(
    val items: List<T>,
    val nextPage: Int?
)
