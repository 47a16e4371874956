/*
 * Supplies an EpisodesService by taking a Retrofit from its provider and passing it to
 * NetworkModule.INSTANCE.provideEpisodesServices, rejecting a null result.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.EpisodesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideEpisodesServicesFactory
    implements Factory<EpisodesService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideEpisodesServicesFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpisodesService get() {
    return provideEpisodesServices(retrofitProvider.get());
  }

  public static NetworkModule_ProvideEpisodesServicesFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEpisodesServicesFactory(retrofitProvider);
  }

  /**
   * This static entry point works without a factory instance, so a caller that already holds a
   * Retrofit can skip the provider and still gets the non-null check.
   */
  public static EpisodesService provideEpisodesServices(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideEpisodesServices(retrofit));
  }
}
