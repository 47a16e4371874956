package com.ralvofen.kinolenta.domain.models

/**
 * Image and link stay plain Strings; no URL validation happens here.
 */
data class SocialData(
    val image: String,
    val link: String
)
