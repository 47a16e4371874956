/*
 * Supplies a ContentsService to Dagger by reading a Retrofit from its provider and passing it to
 * NetworkModule.INSTANCE.provideContentsService, with a null result turned into an exception
 * instead of being returned.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.ContentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentsServiceFactory
    implements Factory<ContentsService> {
  /**
   * Queried again on every get(), because this factory keeps no instance of its own; any reuse of
   * one Retrofit depends on how this provider was bound when create was called.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideContentsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentsService get() {
    return provideContentsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentsServiceFactory(retrofitProvider);
  }

  public static ContentsService provideContentsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideContentsService(retrofit));
  }
}
