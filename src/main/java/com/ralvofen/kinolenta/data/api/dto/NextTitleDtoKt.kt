/*
 * Converts the API NextTitleDto into the domain NextTitleData, copying each field as is except
 * content, which goes through its own mapToContentData mapping.
 */
@file:JvmName("NextTitleDtoKt")

package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.NextTitleData

fun NextTitleDto.mapToNextTitleData(): NextTitleData = NextTitleData(
    id = id,
    episodeNumber = episodeNumber,
    title = title,
    streamUrl = streamUrl,
    previewImageUrl = previewImageUrl,
    price = price,
    isLiked = isLiked,
    likesCount = likesCount,
    subtitles = subtitles,
    titres = titres,
    content = content.mapToContentData()
)
