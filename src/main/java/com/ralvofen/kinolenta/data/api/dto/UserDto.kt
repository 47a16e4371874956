/*
 * JSON shape of a user record, read and written by UserDtoJsonAdapter. Snake_case keys map to
 * camelCase properties, and only email may be null or absent.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "email") val email: String?,
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "avatar_url") val avatarUrl: String,
    @Json(name = "language") val language: String,
    @Json(name = "provider_name") val providerName: String
)
