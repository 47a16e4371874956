/*
 * Supplies a LinksService by passing the Retrofit from its provider to
 * NetworkModule.INSTANCE.provideLinksService, rejecting a null result.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.LinksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLinksServiceFactory
    implements Factory<LinksService> {
  /**
   * Read on each get() rather than at construction, so this factory can be built before any
   * Retrofit exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLinksServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LinksService get() {
    return provideLinksService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLinksServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLinksServiceFactory(retrofitProvider);
  }

  public static LinksService provideLinksService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideLinksService(retrofit));
  }
}
