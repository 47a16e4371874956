package com.ralvofen.kinolenta.di

/**
 * NetworkModule reads this to pick the API base URL and fill ApiClientConfig.
 */
interface AppConfig {
    /** Application name sent with API requests. */
    val appName: String

    /** Whether the test API environment is used. */
    val debugEnvironment: Boolean

    /** Selected locale. */
    val locale: String
}
