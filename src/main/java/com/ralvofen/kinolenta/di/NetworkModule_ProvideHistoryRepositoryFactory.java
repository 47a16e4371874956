/*
 * Creates a HistoryRepository from an ApiClientConfig, a HistoryService and an AuthLocalSource,
 * each taken from its provider at the moment get() is called. The values go straight to
 * NetworkModule.INSTANCE.provideHistoryRepository, and checkNotNullFromProvides turns a null
 * result into a NullPointerException. The static provideHistoryRepository can also be called
 * directly with ready-made values.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.HistoryService;
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideHistoryRepositoryFactory
    implements Factory<HistoryRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideHistoryRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public HistoryRepository get() {
    // The providers are resolved in the order config, service, local auth source, and every call
    // yields whatever the module returns then, with no caching in this class.
    return provideHistoryRepository(
        apiClientConfigProvider.get(), historyServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideHistoryRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideHistoryRepositoryFactory(
        apiClientConfigProvider, historyServiceProvider, authLocalSourceProvider);
  }

  public static HistoryRepository provideHistoryRepository(
      ApiClientConfig apiClientConfig,
      HistoryService historyService,
      AuthLocalSource authLocalSource) {
    // The module receives its arguments in this same order, config first and auth source last;
    // changing the order means changing the module method as well.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideHistoryRepository(
            apiClientConfig, historyService, authLocalSource));
  }
}
