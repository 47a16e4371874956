package com.ralvofen.moviefeed

/**
 * Конфигурация приложения
 */
object ConfigurationApp {
    
    /**
     * Язык приложения
     */
    const val LANGUAGE = "en"
    
    /**
     * Доступные языки приложения
     */
    val AVAILABLE_LANGUAGES = listOf("ru", "en")

    //AppMetrica
    const val APPMETRICA_SDK_KEY = "YOUR_APPMETRICA_API_KEY"

    // TikTok Business SDK
    const val TIKTOK_APP_ID = "YOUR_TIKTOK_APP_ID"
    const val TIKTOK_SDK_ENABLED = true

}
