/*
 * Supplies LanguageRepositoryImpl objects by resolving a LanguageService and an ApiClientConfig
 * from stored Providers each time get() is called. The result is built by newInstance(), which
 * takes the service before the config, matching the repository constructor; create() is a static
 * wrapper around the factory constructor.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguageRepositoryImpl_Factory implements Factory<LanguageRepositoryImpl> {
  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  public LanguageRepositoryImpl_Factory(Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.languageServiceProvider = languageServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public LanguageRepositoryImpl get() {
    // Neither provider is touched until this point, so building the factory never triggers
    // dependency creation.
    return newInstance(languageServiceProvider.get(), apiClientConfigProvider.get());
  }

  public static LanguageRepositoryImpl_Factory create(
      Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new LanguageRepositoryImpl_Factory(languageServiceProvider, apiClientConfigProvider);
  }

  public static LanguageRepositoryImpl newInstance(LanguageService languageService,
      ApiClientConfig apiClientConfig) {
    return new LanguageRepositoryImpl(languageService, apiClientConfig);
  }
}
