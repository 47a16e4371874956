package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paired with AddHistoryDtoJsonAdapter. message is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class AddHistoryDto(
    @Json(name = "message") val message: String,
)
