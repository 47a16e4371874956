/*
 * Pairs a response message with a RemovedContentDataDto payload; both keys are required.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouriteActionDto(
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: RemovedContentDataDto,
)
