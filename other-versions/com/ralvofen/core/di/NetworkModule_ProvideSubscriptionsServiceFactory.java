/*
 * Supplies SubscriptionsService objects by fetching a Retrofit from the provider and handing it to
 * NetworkModule.INSTANCE.provideSubscriptionsService. The result is null-checked, and no instance
 * is cached, so each get() calls the module again.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.SubscriptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSubscriptionsServiceFactory implements Factory<SubscriptionsService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSubscriptionsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionsService get() {
    return provideSubscriptionsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSubscriptionsServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module yields null.
   */
  public static SubscriptionsService provideSubscriptionsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionsService(retrofit));
  }
}
