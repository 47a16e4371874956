/*
 * Creates PromoCodesService objects from a Retrofit obtained on each get(), delegating to
 * NetworkModule.INSTANCE.providePromoCodesService. The returned service is null-checked, and no
 * instance is kept by the factory.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.requests.PromoCodesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePromoCodesServiceFactory implements Factory<PromoCodesService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePromoCodesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoCodesService get() {
    return providePromoCodesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePromoCodesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePromoCodesServiceFactory(retrofitProvider);
  }

  /**
   * Static variant taking the Retrofit directly; a null from the module is turned into a
   * NullPointerException by checkNotNullFromProvides.
   */
  public static PromoCodesService providePromoCodesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePromoCodesService(retrofit));
  }
}
