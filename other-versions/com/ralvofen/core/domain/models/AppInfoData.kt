/*
 * Groups app policy strings, an optional share link and rules text, and socials.
 */
package com.ralvofen.core.domain.models

data class AppInfoData(
    val privacyPolicy: String,
    val dataPolicy: String,
    val shareLink: String?,
    val rulesInfo: String?,
    val socials: List<SocialData>
)
