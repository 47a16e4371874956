/*
 * Converts a Retrofit, pulled from its provider on each get(), into a SearchService through
 * NetworkModule.INSTANCE.provideSearchService. The result is null-checked before return, and the
 * factory holds no cached service.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSearchServiceFactory(retrofitProvider);
  }

  /**
   * Static route with the Retrofit supplied by the caller; checkNotNullFromProvides throws
   * NullPointerException on a null module result.
   */
  public static SearchService provideSearchService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSearchService(retrofit));
  }
}
