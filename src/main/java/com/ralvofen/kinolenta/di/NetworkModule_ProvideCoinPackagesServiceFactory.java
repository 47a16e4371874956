/*
 * Supplies CoinPackagesService for Dagger by having NetworkModule.provideCoinPackagesService
 * derive it from a Retrofit instance resolved at get() time.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.CoinPackagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCoinPackagesServiceFactory implements Factory<CoinPackagesService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideCoinPackagesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoinPackagesService get() {
    // Retrofit is fetched from its provider on every call and passed straight to the module, so
    // nothing is held between calls.
    return provideCoinPackagesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCoinPackagesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCoinPackagesServiceFactory(retrofitProvider);
  }

  public static CoinPackagesService provideCoinPackagesService(Retrofit retrofit) {
    // A null service from the module triggers NullPointerException before it is returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCoinPackagesService(retrofit));
  }
}
