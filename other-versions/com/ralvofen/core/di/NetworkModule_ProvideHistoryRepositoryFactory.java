/*
 * Provides HistoryRepository by resolving an ApiClientConfig, a HistoryService and an
 * AuthLocalSource and passing them to the module's provideHistoryRepository. The three providers
 * are stored as given and read only when get() runs, one value each per call. The module's result
 * must then be non-null; a null makes checkNotNullFromProvides throw NullPointerException, so
 * injected code never sees a null repository.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.HistoryService;
import com.ralvofen.core.domain.repositories.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideHistoryRepositoryFactory implements Factory<HistoryRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideHistoryRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public HistoryRepository get() {
    // The argument order must stay config, service, auth source to match
    // provideHistoryRepository's parameters; the three types differ, so a mix-up fails to compile.
    return provideHistoryRepository(apiClientConfigProvider.get(), historyServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideHistoryRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideHistoryRepositoryFactory(apiClientConfigProvider, historyServiceProvider, authLocalSourceProvider);
  }

  /**
   * Static form that works on values already in hand, without going through the providers.
   */
  public static HistoryRepository provideHistoryRepository(ApiClientConfig apiClientConfig,
      HistoryService historyService, AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHistoryRepository(apiClientConfig, historyService, authLocalSource));
  }
}
