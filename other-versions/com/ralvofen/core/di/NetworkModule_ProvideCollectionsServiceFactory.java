/*
 * Maps a Retrofit instance to the CollectionsService binding by handing it to the module's
 * provideCollectionsService at each get() call.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.CollectionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCollectionsServiceFactory implements Factory<CollectionsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCollectionsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionsService get() {
    return provideCollectionsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCollectionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCollectionsServiceFactory(retrofitProvider);
  }

  /**
   * The service returned by the module goes through checkNotNullFromProvides, which throws
   * NullPointerException on null, so the failure shows up at this binding.
   */
  public static CollectionsService provideCollectionsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCollectionsService(retrofit));
  }
}
