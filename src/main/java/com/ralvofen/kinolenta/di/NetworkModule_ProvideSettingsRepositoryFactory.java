/*
 * Produces a SettingsRepository from an Android Context and a default locale string by delegating
 * to NetworkModule.INSTANCE.provideSettingsRepository. Each input is drawn from its own provider
 * on every get().
 */
package com.ralvofen.kinolenta.di;

import android.content.Context;

import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Bound to whatever String provider the caller passes to create, so the locale value is decided
   * outside this class.
   */
  private final Provider<String> defaultLocaleProvider;

  private NetworkModule_ProvideSettingsRepositoryFactory(Provider<Context> contextProvider,
      Provider<String> defaultLocaleProvider) {
    this.contextProvider = contextProvider;
    this.defaultLocaleProvider = defaultLocaleProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(contextProvider.get(), defaultLocaleProvider.get());
  }

  public static NetworkModule_ProvideSettingsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<String> defaultLocaleProvider) {
    return new NetworkModule_ProvideSettingsRepositoryFactory(contextProvider, defaultLocaleProvider);
  }

  public static SettingsRepository provideSettingsRepository(Context context, String defaultLocale) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null repository.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSettingsRepository(context, defaultLocale));
  }
}
