/*
 * Builds a SearchRepository on request by pulling an ApiClientConfig and a SearchService from
 * their providers and handing both to NetworkModule.INSTANCE.provideSearchRepository. A null
 * result fails fast with a NullPointerException instead of being injected.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.SearchService;
import com.ralvofen.kinolenta.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<SearchService> searchServiceProvider;

  private NetworkModule_ProvideSearchRepositoryFactory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SearchService> searchServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // Both providers are asked anew on every call, config first and then service, since Java
    // evaluates arguments left to right. Nothing here caches the repository.
    return provideSearchRepository(apiClientConfigProvider.get(), searchServiceProvider.get());
  }

  public static NetworkModule_ProvideSearchRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SearchService> searchServiceProvider) {
    return new NetworkModule_ProvideSearchRepositoryFactory(apiClientConfigProvider, searchServiceProvider);
  }

  /**
   * Static so callers that already hold both dependencies can skip the providers and still get the
   * null check.
   */
  public static SearchRepository provideSearchRepository(ApiClientConfig apiClientConfig,
      SearchService searchService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSearchRepository(apiClientConfig, searchService));
  }
}
