/*
 * Lets classes Hilt cannot inject pull SettingsRepositoryImpl from the application-level
 * SingletonComponent through this entry point.
 */
package com.ralvofen.moviefeed.di

import com.ralvofen.kinolenta.data.api.repositories.SettingsRepositoryImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsRepositoryEntryPoint {
    fun settingsRepositoryImpl(): SettingsRepositoryImpl
}
