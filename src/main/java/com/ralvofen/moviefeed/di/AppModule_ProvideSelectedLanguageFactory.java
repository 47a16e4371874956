/*
 * Dagger factory that builds a Function0<String> for the selected language from a
 * SettingsRepository, through AppModule.INSTANCE. Unlike the stateless factories, it keeps the
 * repository provider and creates a new factory on each create call. Each get pulls a repository
 * from that provider at call time and passes it on.
 */
package com.ralvofen.moviefeed.di;

import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class AppModule_ProvideSelectedLanguageFactory implements Factory<Function0<String>> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private AppModule_ProvideSelectedLanguageFactory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Function0<String> get() {
    return provideSelectedLanguage(settingsRepositoryProvider.get());
  }

  public static AppModule_ProvideSelectedLanguageFactory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AppModule_ProvideSelectedLanguageFactory(settingsRepositoryProvider);
  }

  public static Function0<String> provideSelectedLanguage(SettingsRepository settingsRepository) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null function.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSelectedLanguage(settingsRepository));
  }
}
