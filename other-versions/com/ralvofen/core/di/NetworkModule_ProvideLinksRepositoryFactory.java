/*
 * Assembles a LinksRepository from three inputs: a LinksService, an ApiClientConfig and an
 * AuthLocalSource. Each comes from a provider captured at construction. On get(), all three are
 * resolved and passed to NetworkModule.INSTANCE.provideLinksRepository, and the returned
 * repository is rejected if null. No instance is retained between calls, so every get() yields
 * whatever the module builds on that call.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.LinksService;
import com.ralvofen.core.domain.repositories.LinksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideLinksRepositoryFactory implements Factory<LinksRepository> {
  private final Provider<LinksService> linksServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideLinksRepositoryFactory(Provider<LinksService> linksServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.linksServiceProvider = linksServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public LinksRepository get() {
    // Providers are queried in the order service, config, auth source, matching the module
    // method's parameter order. Swapping fields here would pass the wrong arguments only if their
    // types matched, so the compiler guards this.
    return provideLinksRepository(linksServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get());
  }

  /**
   * Captures the providers without resolving any of them; lookups are deferred to get().
   */
  public static NetworkModule_ProvideLinksRepositoryFactory create(
      Provider<LinksService> linksServiceProvider, Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideLinksRepositoryFactory(linksServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  /**
   * Static entry that skips the providers; a null from the module becomes a NullPointerException
   * via checkNotNullFromProvides.
   */
  public static LinksRepository provideLinksRepository(LinksService linksService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLinksRepository(linksService, apiClientConfig, authLocalSource));
  }
}
