/*
 * Turns a Retrofit instance into the CoinPackagesService binding: get() takes Retrofit from its
 * provider and lets the module's provideCoinPackagesService produce the service object.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.CoinPackagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCoinPackagesServiceFactory implements Factory<CoinPackagesService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCoinPackagesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoinPackagesService get() {
    return provideCoinPackagesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCoinPackagesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCoinPackagesServiceFactory(retrofitProvider);
  }

  /**
   * Static entry point that skips the provider. The module's return value is null-checked, so a
   * null service throws NullPointerException instead of being injected.
   */
  public static CoinPackagesService provideCoinPackagesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCoinPackagesService(retrofit));
  }
}
