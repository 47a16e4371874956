/*
 * Stores a single auth token string in its own private SharedPreferences file. getToken returns
 * null both before any save and after deleteToken, and each write is committed synchronously.
 */
package com.ralvofen.kinolenta.data.api.repositories.local

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AuthLocalSource @Inject constructor(
    @ApplicationContext context: Context
) {
    private val prefs: SharedPreferences
    
    companion object {
        private val AUTH_TOKEN = "auth_token"
        private val SHARED_PREFS_KEY = "empty_token_storage"
    }
    
    init {
        // This file is separate from user_settings, so clearing the token leaves settings intact.
        this.prefs = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)
    }
    
    fun deleteToken() {
        val edit = this.prefs.edit()
        // Removing the key, rather than storing an empty value, makes getToken return null
        // afterwards.
        edit.remove(AUTH_TOKEN)
        edit.commit()
    }
    
    fun getToken(): String? = this.prefs.getString(AUTH_TOKEN, null)
    
    fun saveToken(token: String) {
        val edit = this.prefs.edit()
        edit.putString(AUTH_TOKEN, token)
        edit.commit()
    }
}
