/*
 * Exposes the FavouritesService binding: a Retrofit taken from the provider is passed to the
 * module's provideFavouritesService.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.FavouritesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFavouritesServiceFactory implements Factory<FavouritesService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFavouritesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesService get() {
    // Nothing is cached here; the provider is consulted on every call.
    return provideFavouritesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFavouritesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFavouritesServiceFactory(retrofitProvider);
  }

  /**
   * A null service from the module makes checkNotNullFromProvides throw NullPointerException at
   * this point.
   */
  public static FavouritesService provideFavouritesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFavouritesService(retrofit));
  }
}
