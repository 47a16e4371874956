/*
 * Supplies a FavouritesService by reading a Retrofit from its provider and handing it to
 * NetworkModule.INSTANCE.provideFavouritesService, so a null service surfaces as an exception
 * instead of a return value.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.FavouritesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFavouritesServiceFactory
    implements Factory<FavouritesService> {
  /**
   * Stored unresolved and read only inside get(), so building this factory does not yet require a
   * Retrofit to exist.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideFavouritesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavouritesService get() {
    return provideFavouritesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFavouritesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFavouritesServiceFactory(retrofitProvider);
  }

  public static FavouritesService provideFavouritesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideFavouritesService(retrofit));
  }
}
