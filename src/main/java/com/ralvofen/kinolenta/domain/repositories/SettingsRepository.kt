/*
 * Local settings: a subtitles flag toggled in place, and a nullable, mutable user language.
 */
package com.ralvofen.kinolenta.domain.repositories

interface SettingsRepository {
    fun getSubtitles(): Boolean

    var userLanguage: String?

    fun toggleSubtitles()
}
