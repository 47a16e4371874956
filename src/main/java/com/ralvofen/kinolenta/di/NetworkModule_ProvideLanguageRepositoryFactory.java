/*
 * Creates a LanguageRepository from an Android Context, a LanguageService, an ApiClientConfig and
 * a default language String. Each is pulled from its provider when get() runs and forwarded to
 * NetworkModule.INSTANCE.provideLanguageRepository. The static create method is the only way to
 * obtain a factory, and the static provideLanguageRepository lets callers pass ready values
 * directly. A null repository from the module raises an exception.
 */
package com.ralvofen.kinolenta.di;

import android.content.Context;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.LanguageService;
import com.ralvofen.kinolenta.domain.repositories.LanguageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideLanguageRepositoryFactory
    implements Factory<LanguageRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  /**
   * A bare Provider of String, so what the value holds comes only from the binding given to
   * create; it is passed as the fourth argument, defaultLanguage.
   */
  private final Provider<String> defaultLanguageProvider;

  private NetworkModule_ProvideLanguageRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<String> defaultLanguageProvider) {
    this.contextProvider = contextProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.defaultLanguageProvider = defaultLanguageProvider;
  }

  @Override
  public LanguageRepository get() {
    // Arguments resolve in the order context, service, config, default language, and every call
    // yields a new module result, which must not be null.
    return provideLanguageRepository(
        contextProvider.get(),
        languageServiceProvider.get(),
        apiClientConfigProvider.get(),
        defaultLanguageProvider.get());
  }

  public static NetworkModule_ProvideLanguageRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<LanguageService> languageServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<String> defaultLanguageProvider) {
    return new NetworkModule_ProvideLanguageRepositoryFactory(
        contextProvider,
        languageServiceProvider,
        apiClientConfigProvider,
        defaultLanguageProvider);
  }

  public static LanguageRepository provideLanguageRepository(
      Context context,
      LanguageService languageService,
      ApiClientConfig apiClientConfig,
      String defaultLanguage) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideLanguageRepository(
            context, languageService, apiClientConfig, defaultLanguage));
  }
}
