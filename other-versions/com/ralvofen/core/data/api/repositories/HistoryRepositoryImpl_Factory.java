/*
 * Builds HistoryRepositoryImpl instances on demand from Providers of API client configuration, the
 * history service and the local auth source. The factory keeps only the providers; get() resolves
 * each one and forwards the results to newInstance(), and create() lets callers obtain the factory
 * without calling its constructor directly.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.HistoryService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryRepositoryImpl_Factory implements Factory<HistoryRepositoryImpl> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public HistoryRepositoryImpl_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public HistoryRepositoryImpl get() {
    // Every call runs all three providers and allocates a new repository; this factory keeps no
    // instance between calls.
    return newInstance(apiClientConfigProvider.get(), historyServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static HistoryRepositoryImpl_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new HistoryRepositoryImpl_Factory(apiClientConfigProvider, historyServiceProvider, authLocalSourceProvider);
  }

  /**
   * Parameter order config, service, auth source follows the repository constructor.
   */
  public static HistoryRepositoryImpl newInstance(ApiClientConfig apiClientConfig,
      HistoryService historyService, AuthLocalSource authLocalSource) {
    return new HistoryRepositoryImpl(apiClientConfig, historyService, authLocalSource);
  }
}
