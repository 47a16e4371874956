/*
 * Holds user profile strings where only email may be null; all other fields are required.
 */
package com.ralvofen.core.domain.models

data class UserData(
    val uuid: String,
    val name: String,
    val email: String?,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val language: String,
    val providerName: String
)
