/*
 * Holds the app info response: two required policy strings, optional share and rules text, and a
 * required list of social entries.
 */
package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfoDto(
    @Json(name = "privacy_policy")
    val privacyPolicy: String,
    @Json(name = "data_policy")
    val dataPolicy: String,
    @Json(name = "share_link")
    val shareLink: String?,
    @Json(name = "rules_info")
    val rulesInfo: String?,
    @Json(name = "socials")
    val socials: List<SocialDto>,
)
