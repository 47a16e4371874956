package com.ralvofen.kinolenta.domain.models

/**
 * Only email is nullable; every other field must always hold a value.
 */
data class UserData(
    val uuid: String,
    val name: String,
    val email: String?,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val language: String,
    val providerName: String,
)
