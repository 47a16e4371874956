/*
 * Carries episode-style fields plus a nested ContentData, so generated equality also compares
 * every field of that nested title.
 */
package com.ralvofen.kinolenta.domain.models

data class NextTitleData(
    val id: Int,
    val episodeNumber: Int,
    val title: String,
    val streamUrl: String,
    val previewImageUrl: String,
    val price: Int,
    var isLiked: Boolean,
    val likesCount: Int,
    val subtitles: String?,
    val titres: String?,
    val content: ContentData
)
