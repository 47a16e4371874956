/*
 * Supplies a PromoCodesService by handing the Retrofit from its provider to
 * NetworkModule.INSTANCE.providePromoCodesService, so a null result surfaces as an exception.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.PromoCodesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePromoCodesServiceFactory
    implements Factory<PromoCodesService> {
  /**
   * Resolved lazily in get(), so creating this factory does not require the Retrofit to be built
   * yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvidePromoCodesServiceFactory(Provider<Retrofit> retrofitProvider) {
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

  public static PromoCodesService providePromoCodesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providePromoCodesService(retrofit));
  }
}
