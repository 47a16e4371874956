/*
 * Models the app info JSON object, with two required policy strings, an optional share link and
 * optional rules info, and a required socials list. The annotations map the snake_case keys onto
 * Kotlin properties.
 */
package com.ralvofen.core.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfoDto(
    @param:Json(name = "privacy_policy") val privacyPolicy: String,
    @param:Json(name = "data_policy") val dataPolicy: String,
    @param:Json(name = "share_link") val shareLink: String?,
    @param:Json(name = "rules_info") val rulesInfo: String?,
    @param:Json(name = "socials") val socials: List<SocialDto>
)
