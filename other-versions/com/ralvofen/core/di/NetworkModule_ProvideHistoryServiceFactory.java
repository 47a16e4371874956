/*
 * Supplies HistoryService objects to Dagger by fetching a Retrofit from the stored provider and
 * passing it to NetworkModule.INSTANCE.provideHistoryService. The factory holds no cache, so each
 * get() call runs the module method again.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.HistoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideHistoryServiceFactory implements Factory<HistoryService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHistoryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryService get() {
    return provideHistoryService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHistoryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHistoryServiceFactory(retrofitProvider);
  }

  /**
   * This static path needs no factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module hands back null, so callers never receive a null service.
   */
  public static HistoryService provideHistoryService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHistoryService(retrofit));
  }
}
