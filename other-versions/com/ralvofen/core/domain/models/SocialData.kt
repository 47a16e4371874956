/*
 * Pairs an image string with a link string; neither may be null.
 */
package com.ralvofen.core.domain.models

data class SocialData(
    val image : String,
    val link : String,
)
