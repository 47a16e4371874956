/*
 * Produces LanguageService objects by asking the provider for a Retrofit and handing it to
 * NetworkModule.INSTANCE.provideLanguageService. The result is null-checked before return. Because
 * nothing is cached here, every get() invokes the module method anew.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.LanguageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLanguageServiceFactory implements Factory<LanguageService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLanguageServiceFactory(Provider<Retrofit> retrofitProvider) {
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
   * Callable without a factory; checkNotNullFromProvides throws NullPointerException when the
   * module returns null.
   */
  public static LanguageService provideLanguageService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLanguageService(retrofit));
  }
}
