package com.ralvofen.kinolenta.data.api.dto

import com.squareup.moshi.JsonClass

/**
 * The answer to a like or unlike. Callers check only the status, so no key of the body is read.
 */
@JsonClass(generateAdapter = true)
class LikeDto
