/*
 * Supplies CoinPackagesRepository by pairing an ApiClientConfig with the CoinPackagesService
 * interface. The constructor resolves nothing. get() asks each stored provider for its value,
 * calls provideCoinPackagesRepository on the module's INSTANCE and returns the non-null result.
 * Unlike the collections, contents, favourites and history repository factories, this one takes no
 * AuthLocalSource.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.CoinPackagesService;
import com.ralvofen.core.domain.repositories.CoinPackagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideCoinPackagesRepositoryFactory implements Factory<CoinPackagesRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<CoinPackagesService> coinPackagesServiceProvider;

  public NetworkModule_ProvideCoinPackagesRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.coinPackagesServiceProvider = coinPackagesServiceProvider;
  }

  @Override
  public CoinPackagesRepository get() {
    return provideCoinPackagesRepository(apiClientConfigProvider.get(), coinPackagesServiceProvider.get());
  }

  public static NetworkModule_ProvideCoinPackagesRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    return new NetworkModule_ProvideCoinPackagesRepositoryFactory(apiClientConfigProvider, coinPackagesServiceProvider);
  }

  /**
   * Parameter order is config first, then service, and get() passes its values in that same order.
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException.
   */
  public static CoinPackagesRepository provideCoinPackagesRepository(
      ApiClientConfig apiClientConfig, CoinPackagesService coinPackagesService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCoinPackagesRepository(apiClientConfig, coinPackagesService));
  }
}
