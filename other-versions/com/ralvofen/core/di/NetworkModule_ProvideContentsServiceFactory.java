/*
 * Produces the ContentsService binding: get() obtains Retrofit from its provider and passes it to
 * the module's provideContentsService.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.ContentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentsServiceFactory implements Factory<ContentsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentsService get() {
    // Retrofit is requested from the provider on every call rather than held in this factory.
    return provideContentsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentsServiceFactory(retrofitProvider);
  }

  /**
   * Direct form of get() for a Retrofit already in hand; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static ContentsService provideContentsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentsService(retrofit));
  }
}
