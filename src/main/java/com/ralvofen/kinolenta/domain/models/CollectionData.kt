/*
 * Describes a collection by id, title, type, content count, an optional description and a URL
 * alias.
 */
package com.ralvofen.kinolenta.domain.models

data class CollectionData(
    val id: Int,
    val title: String,
    val type: String,
    val contentCount: Int,
    val description: String?,
    val urlAlias: String,
)
