/*
 * Holds the privacy and data policy texts, an optional share link and rules text, and a list of
 * socials.
 */
package com.ralvofen.kinolenta.domain.models

data class AppInfoData(
    val privacyPolicy: String,
    val dataPolicy: String,
    val shareLink: String?,
    val rulesInfo: String?,
    val socials: List<SocialData>,
)
