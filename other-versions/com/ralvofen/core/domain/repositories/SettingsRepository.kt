/*
 * Holds the subtitles flag, read as a property and flipped by toggleSubtitles.
 */
package com.ralvofen.core.domain.repositories

interface SettingsRepository {
    val subtitles: Boolean
    fun toggleSubtitles()
}
