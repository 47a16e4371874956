/*
 * Pairs a language code with a name, compared by both fields.
 */
package com.ralvofen.kinolenta.domain.models

data class LanguageData(
    val code: String,
    val name: String
)
