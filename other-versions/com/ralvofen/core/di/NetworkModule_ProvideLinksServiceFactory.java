/*
 * Turns a Retrofit, taken from its provider on each get(), into a LinksService by calling
 * NetworkModule.INSTANCE.provideLinksService. The result is null-checked, and the factory caches
 * nothing between calls.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.LinksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLinksServiceFactory implements Factory<LinksService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLinksServiceFactory(Provider<Retrofit> retrofitProvider) {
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

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module yields null.
   */
  public static LinksService provideLinksService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLinksService(retrofit));
  }
}
