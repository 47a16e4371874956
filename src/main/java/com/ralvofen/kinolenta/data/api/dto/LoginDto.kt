package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paired with LoginDtoJsonAdapter. token is required and non-null.
 */
@JsonClass(generateAdapter = true)
data class LoginDto(
    @Json(name = "token") val token: String,
)
