/*
 * Describes one episode; isLiked is its only mutable field and still counts in generated equality.
 */
package com.ralvofen.kinolenta.domain.models

data class EpisodeData(
    val id: Int,
    val episodeNumber: Int,
    val episodeTitle: String,
    val streamUrl: String,
    val previewImageUrl: String,
    val price: Int,
    var isLiked: Boolean,
    val likesCount: Int,
    val subtitles: String?,
    val titres: String?
)
