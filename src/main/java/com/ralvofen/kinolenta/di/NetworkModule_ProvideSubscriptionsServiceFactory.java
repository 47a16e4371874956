/*
 * Turns a Retrofit obtained from its provider into a SubscriptionsService by delegating to
 * NetworkModule.INSTANCE.provideSubscriptionsService.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.SubscriptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSubscriptionsServiceFactory implements Factory<SubscriptionsService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideSubscriptionsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionsService get() {
    // The Retrofit provider is queried on each call, so every get() runs the module method again
    // with whatever that provider returns.
    return provideSubscriptionsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSubscriptionsServiceFactory(retrofitProvider);
  }

  /**
   * A null from the module raises a NullPointerException here.
   */
  public static SubscriptionsService provideSubscriptionsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionsService(retrofit));
  }
}
