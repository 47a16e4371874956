/*
 * Supplies CoinPackagesRepository for Dagger by passing an ApiClientConfig and a
 * CoinPackagesService to NetworkModule.provideCoinPackagesRepository. Both inputs stay behind
 * providers until get() runs. The module's result is then checked for null and returned as the
 * domain interface.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.CoinPackagesService;
import com.ralvofen.kinolenta.domain.repositories.CoinPackagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCoinPackagesRepositoryFactory implements Factory<CoinPackagesRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<CoinPackagesService> coinPackagesServiceProvider;

  private NetworkModule_ProvideCoinPackagesRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.coinPackagesServiceProvider = coinPackagesServiceProvider;
  }

  @Override
  public CoinPackagesRepository get() {
    // The config is resolved before the service here, matching the parameter list of
    // provideCoinPackagesRepository. The auth source factories use the opposite, service-first
    // order.
    return provideCoinPackagesRepository(apiClientConfigProvider.get(), coinPackagesServiceProvider.get());
  }

  public static NetworkModule_ProvideCoinPackagesRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CoinPackagesService> coinPackagesServiceProvider) {
    return new NetworkModule_ProvideCoinPackagesRepositoryFactory(apiClientConfigProvider, coinPackagesServiceProvider);
  }

  public static CoinPackagesRepository provideCoinPackagesRepository(ApiClientConfig apiClientConfig,
      CoinPackagesService coinPackagesService) {
    // No AuthLocalSource is passed in, unlike the collections and contents repositories. A null
    // result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCoinPackagesRepository(apiClientConfig, coinPackagesService));
  }
}
