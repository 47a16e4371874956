/*
 * Assembles a PromoCodesRepository from a PromoCodesService, an ApiClientConfig and an
 * AuthLocalSource. Each value is taken from its provider at the moment get() runs and passed to
 * NetworkModule.INSTANCE.providePromoCodesRepository. Instances come only from create, because the
 * constructor is private, and a null module result is turned into a NullPointerException.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.PromoCodesService;
import com.ralvofen.kinolenta.domain.repositories.PromoCodesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvidePromoCodesRepositoryFactory
    implements Factory<PromoCodesRepository> {
  /**
   * The service leads the parameter order, as in the links factory; create, the constructor and
   * the static method must stay aligned with the module signature.
   */
  private final Provider<PromoCodesService> promoCodesServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvidePromoCodesRepositoryFactory(
      Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.promoCodesServiceProvider = promoCodesServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public PromoCodesRepository get() {
    // Providers resolve left to right, service, config, auth source, and each call asks the module
    // again, because this class stores only providers and never results.
    return providePromoCodesRepository(
        promoCodesServiceProvider.get(),
        apiClientConfigProvider.get(),
        authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvidePromoCodesRepositoryFactory create(
      Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvidePromoCodesRepositoryFactory(
        promoCodesServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  public static PromoCodesRepository providePromoCodesRepository(
      PromoCodesService promoCodesService,
      ApiClientConfig apiClientConfig,
      AuthLocalSource authLocalSource) {
    // Callers that already hold all three values can call this static method directly, skipping
    // the providers while keeping the non-null guarantee.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providePromoCodesRepository(
            promoCodesService, apiClientConfig, authLocalSource));
  }
}
