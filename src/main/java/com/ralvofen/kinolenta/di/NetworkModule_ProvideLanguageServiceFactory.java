/*
 * Supplies a LanguageService by taking a Retrofit from its provider and handing it to
 * NetworkModule.INSTANCE.provideLanguageService, with a null result turned into an exception.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLanguageServiceFactory
    implements Factory<LanguageService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLanguageServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanguageService get() {
    return provideLanguageService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLanguageServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLanguageServiceFactory(retrofitProvider);
  }

  /**
   * Static form of the same step, callable with a Retrofit already in hand; it applies the same
   * non-null check as get().
   */
  public static LanguageService provideLanguageService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideLanguageService(retrofit));
  }
}
