/*
 * Produces PromoCodesRepositoryImpl instances from a promo codes service, an API client
 * configuration and the local auth source, each reached through a Provider stored at construction.
 * get() resolves the three providers left to right and passes the values to newInstance(), which
 * calls the repository constructor; the service-first order mirrors that constructor and differs
 * from factories whose repository takes configuration first.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.PromoCodesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromoCodesRepositoryImpl_Factory implements Factory<PromoCodesRepositoryImpl> {
  private final Provider<PromoCodesService> promoCodesServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public PromoCodesRepositoryImpl_Factory(Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.promoCodesServiceProvider = promoCodesServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public PromoCodesRepositoryImpl get() {
    // A failure in any provider stops construction, and the providers to its left have already
    // been called by then.
    return newInstance(promoCodesServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get());
  }

  public static PromoCodesRepositoryImpl_Factory create(
      Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new PromoCodesRepositoryImpl_Factory(promoCodesServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  public static PromoCodesRepositoryImpl newInstance(PromoCodesService promoCodesService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource) {
    return new PromoCodesRepositoryImpl(promoCodesService, apiClientConfig, authLocalSource);
  }
}
