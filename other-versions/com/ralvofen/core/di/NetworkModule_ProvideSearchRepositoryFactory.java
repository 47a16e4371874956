/*
 * Produces a SearchRepository by resolving an ApiClientConfig and a SearchService from their
 * providers, then calling NetworkModule.INSTANCE.provideSearchRepository. Here the config comes
 * before the service, the reverse of the language repository factory. The result is null-checked,
 * and nothing is cached across get() calls.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.SearchService;
import com.ralvofen.core.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<SearchService> searchServiceProvider;

  public NetworkModule_ProvideSearchRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SearchService> searchServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // Config is resolved before the service here, matching this module method's parameter order.
    return provideSearchRepository(apiClientConfigProvider.get(), searchServiceProvider.get());
  }

  /**
   * Wraps the providers only; resolution waits for get().
   */
  public static NetworkModule_ProvideSearchRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SearchService> searchServiceProvider) {
    return new NetworkModule_ProvideSearchRepositoryFactory(apiClientConfigProvider, searchServiceProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module returns null, so
   * callers can rely on a non-null repository.
   */
  public static SearchRepository provideSearchRepository(ApiClientConfig apiClientConfig,
      SearchService searchService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSearchRepository(apiClientConfig, searchService));
  }
}
