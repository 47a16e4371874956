package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * accountId is the guest account's id, which the app uses as its bearer token.
 */
@JsonClass(generateAdapter = true)
data class GuestLoginDto(
    @Json(name = "accountId") val accountId: String,
)
