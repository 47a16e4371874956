/*
 * Keeps two user settings, a subtitles flag and a preferred language, in a private
 * SharedPreferences file that is opened once when the object is built. Reads fall back to defaults
 * when nothing is stored: subtitles to true and language to the injected default locale. Each
 * write is saved with commit, so it is on disk before the call returns.
 */
package com.ralvofen.kinolenta.data.api.repositories

import android.content.Context
import android.content.SharedPreferences
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named

class SettingsRepositoryImpl @Inject constructor(
  @ApplicationContext context: Context,
  @Named("default_language") private val defaultLocale: String,
) : SettingsRepository {
  private val sharedPrefs: SharedPreferences
  
  companion object {
      private val SUBTITLES_KEY = "subtitles"
      private val LANGUAGE_KEY = "language"
      private val SETTINGS_SHARED_PREFS_KEY = "user_settings"
  }
  
  init {
      // The file name and keys must stay the same across releases, or stored settings are lost.
      this.sharedPrefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS_KEY, Context.MODE_PRIVATE)
  }
  
  override fun getSubtitles(): Boolean = this.sharedPrefs.getBoolean(SUBTITLES_KEY, true)
  
  override var userLanguage: String? get() {
      // Until a language has been saved, this returns the injected default locale.
      return this.sharedPrefs.getString(LANGUAGE_KEY, this.defaultLocale)!!
  }
  
  set(language) {
      val edit = this.sharedPrefs.edit()
      edit.putString(LANGUAGE_KEY, language)
      // commit writes synchronously and blocks the calling thread until the file is saved.
      edit.commit()
  }
  
  override fun toggleSubtitles() {
      val edit = this.sharedPrefs.edit()
      // The new value is the negation of the current one, so on a fresh install the stored value
      // goes from the default true to false.
      edit.putBoolean(SUBTITLES_KEY, !getSubtitles())
      edit.commit()
  }
}
