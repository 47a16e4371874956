/*
 * Supplies app-wide singletons to Hilt: a fixed AppConfig, a default language and a function that
 * yields the user's selected language, told apart by @Named qualifiers.
 */
package com.ralvofen.moviefeed.di

import com.ralvofen.kinolenta.di.AppConfig
import com.ralvofen.kinolenta.di.DEFAULT_LANGUAGE
import com.ralvofen.kinolenta.di.SELECTED_LANGUAGE
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppConfig(): AppConfig = object : AppConfig {
        override val debugEnvironment: Boolean = false
        override val locale: String = "en"
        override val appName: String = "com.shorts.drama.reelpix"
    }

    @Provides
    @Named(DEFAULT_LANGUAGE)
    @Singleton
    fun provideDefaultLanguage(): String = "en"

    /**
     * The lambda reads userLanguage on each call, not once at injection, so later changes show; a
     * null value throws NullPointerException.
     */
    @Provides
    @Named(SELECTED_LANGUAGE)
    @Singleton
    fun provideSelectedLanguage(
        settingsRepository: SettingsRepository
    ): () -> String {
        // Return the selected language retriever function
        return { settingsRepository.userLanguage!! }
    }
}
