/*
 * Creates SearchRepositoryImpl objects from a SearchService and an ApiClientConfig obtained
 * through Providers. The providers are stored unresolved and queried on each get(), after which
 * newInstance() runs the repository constructor, so each call returns a separate repository.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.SearchService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  /**
   * Held rather than resolved, so the service is only obtained when a repository is requested.
   */
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  public SearchRepositoryImpl_Factory(Provider<SearchService> searchServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // The service is resolved before the config, the order the repository constructor expects.
    return newInstance(searchServiceProvider.get(), apiClientConfigProvider.get());
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new SearchRepositoryImpl_Factory(searchServiceProvider, apiClientConfigProvider);
  }

  public static SearchRepositoryImpl newInstance(SearchService searchService,
      ApiClientConfig apiClientConfig) {
    return new SearchRepositoryImpl(searchService, apiClientConfig);
  }
}
