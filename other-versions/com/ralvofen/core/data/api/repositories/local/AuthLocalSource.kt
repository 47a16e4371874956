/*
 * Keeps one auth token in app-private shared preferences under a fixed key; saving and deleting
 * commit synchronously, and reading returns null when no token is stored.
 */
package com.ralvofen.core.data.api.repositories.local

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AuthLocalSource
@Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    fun saveToken(token: String) {
        // commit = true blocks the calling thread until the write is persisted.
        prefs.edit(commit = true) {
            putString(AUTH_TOKEN, token)
        }
    }

    fun getToken(): String? {
        return prefs.getString(AUTH_TOKEN, null)
    }

    /**
     * Clean shared pref
     */
    fun deleteToken() {
        prefs.edit(commit = true) {
            remove(AUTH_TOKEN)
        }
    }

    companion object {
        private const val SHARED_PREFS_KEY = "empty_token_storage"
        private const val AUTH_TOKEN = "auth_token"
    }
}
