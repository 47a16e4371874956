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
        // Mode 0 is private. This file is separate from user_settings, so clearing the token
        // leaves settings intact.
        this.prefs = context.getSharedPreferences("empty_token_storage", 0)
    }
    
    fun deleteToken() {
        val edit = this.prefs.edit()
        edit.remove("auth_token")
        edit.commit()
    }
    
    /**
     * Null before any save and after deleteToken.
     */
    fun getToken(): String? = this.prefs.getString("auth_token", null)
    
    fun saveToken(token: String) {
        val edit = this.prefs.edit()
        edit.putString("auth_token", token)
        edit.commit()
    }
}
