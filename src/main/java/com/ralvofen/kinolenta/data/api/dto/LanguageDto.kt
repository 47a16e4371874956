package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.LanguageData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One entry of the bare languages array. code is the locale sent as X-Locale, e.g. "en".
 */
@JsonClass(generateAdapter = true)
data class LanguageDto(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String,
)

/**
 * Keeps the server's order. An empty list maps to an empty list.
 */
fun List<LanguageDto>.mapToLanguageData(): List<LanguageData> = map {
    LanguageData(code = it.code, name = it.name)
}
