/*
 * Builds a LanguageRepository from a LanguageService and an ApiClientConfig. Each of these is
 * fetched from its own provider whenever get() runs. Both values go to
 * NetworkModule.INSTANCE.provideLanguageRepository, whose result is null-checked before it is
 * returned. The factory stores no repository, so repeated get() calls each produce a fresh module
 * call.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.LanguageService;
import com.ralvofen.core.domain.repositories.LanguageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideLanguageRepositoryFactory implements Factory<LanguageRepository> {
  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  public NetworkModule_ProvideLanguageRepositoryFactory(
      Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.languageServiceProvider = languageServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public LanguageRepository get() {
    // Dependencies are resolved left to right, service first and then config, and are looked up
    // again on every call.
    return provideLanguageRepository(languageServiceProvider.get(), apiClientConfigProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() is called.
   */
  public static NetworkModule_ProvideLanguageRepositoryFactory create(
      Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new NetworkModule_ProvideLanguageRepositoryFactory(languageServiceProvider, apiClientConfigProvider);
  }

  /**
   * A null from the module method surfaces here as a NullPointerException rather than a null
   * repository.
   */
  public static LanguageRepository provideLanguageRepository(LanguageService languageService,
      ApiClientConfig apiClientConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLanguageRepository(languageService, apiClientConfig));
  }
}
