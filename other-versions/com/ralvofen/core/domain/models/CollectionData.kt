/*
 * Describes a collection: numeric id, title, type, content count, optional description, alias.
 */
package com.ralvofen.core.domain.models

data class CollectionData(
    val id: Int,
    val title: String,
    val type: String,
    val contentCount: Int,
    val description: String?,
    val urlAlias: String
)
