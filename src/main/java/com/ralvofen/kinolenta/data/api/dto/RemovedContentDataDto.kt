/*
 * Holds the numeric id of removed content, read from a "contentId" JSON key.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemovedContentDataDto(
    @Json(name = "contentId") val contentId: Int,
)
