/*
 * Supplies a HistoryService by passing the Retrofit from its provider to
 * NetworkModule.INSTANCE.provideHistoryService, with a null result raising an exception.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.HistoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideHistoryServiceFactory
    implements Factory<HistoryService> {
  /**
   * Resolved only inside get(), so the Retrofit is obtained when a service is first requested, not
   * when create builds this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideHistoryServiceFactory(Provider<Retrofit> retrofitProvider) {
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

  public static HistoryService provideHistoryService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideHistoryService(retrofit));
  }
}
