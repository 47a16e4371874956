/*
 * Yields a PromoCodesRepository built by NetworkModule.INSTANCE.providePromoCodesRepository from a
 * PromoCodesService, an ApiClientConfig and an AuthLocalSource. All three are held as providers
 * and resolved only when get() runs. The module's return value passes through
 * checkNotNullFromProvides, so a null result ends in an exception instead of reaching the caller.
 * The factory keeps no reference to built repositories, so each get() triggers a new module call.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.PromoCodesService;
import com.ralvofen.core.domain.repositories.PromoCodesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvidePromoCodesRepositoryFactory implements Factory<PromoCodesRepository> {
  private final Provider<PromoCodesService> promoCodesServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvidePromoCodesRepositoryFactory(
      Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.promoCodesServiceProvider = promoCodesServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public PromoCodesRepository get() {
    // Fetches service, config and auth source in that order on every call; none of the fetched
    // values are stored on the factory.
    return providePromoCodesRepository(promoCodesServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get());
  }

  /**
   * Just bundles the three providers into a new factory; no dependency is touched yet.
   */
  public static NetworkModule_ProvidePromoCodesRepositoryFactory create(
      Provider<PromoCodesService> promoCodesServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvidePromoCodesRepositoryFactory(promoCodesServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  /**
   * Lets a caller pass ready-made dependencies directly, bypassing the providers;
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static PromoCodesRepository providePromoCodesRepository(
      PromoCodesService promoCodesService, ApiClientConfig apiClientConfig,
      AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePromoCodesRepository(promoCodesService, apiClientConfig, authLocalSource));
  }
}
