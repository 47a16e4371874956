/*
 * Supplies CoinPackagesRepositoryImpl instances by pulling an ApiClientConfig and a
 * CoinPackagesService from two Providers held since construction. Each get() call resolves both
 * providers and passes the results to newInstance(), which calls the repository constructor
 * directly, so every call yields a new repository object.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.CoinPackagesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoinPackagesRepositoryImpl_Factory implements Factory<CoinPackagesRepositoryImpl> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<CoinPackagesService> coinPackagesServiceProvider;

  public CoinPackagesRepositoryImpl_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.coinPackagesServiceProvider = coinPackagesServiceProvider;
  }

  @Override
  public CoinPackagesRepositoryImpl get() {
    // Config is fetched first and the service second, the order the repository constructor takes
    // them.
    return newInstance(apiClientConfigProvider.get(), coinPackagesServiceProvider.get());
  }

  public static CoinPackagesRepositoryImpl_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    return new CoinPackagesRepositoryImpl_Factory(apiClientConfigProvider, coinPackagesServiceProvider);
  }

  /**
   * Takes ready dependencies, so callers already holding both objects can build a repository
   * without going through providers.
   */
  public static CoinPackagesRepositoryImpl newInstance(ApiClientConfig apiClientConfig,
      CoinPackagesService coinPackagesService) {
    return new CoinPackagesRepositoryImpl(apiClientConfig, coinPackagesService);
  }
}
