/*
 * Supplies the locale and app name that NetworkModule copies into ApiClientConfig.
 */
package com.ralvofen.core.di

interface AppConfig {
    val locale: String
    val appName: String
}
