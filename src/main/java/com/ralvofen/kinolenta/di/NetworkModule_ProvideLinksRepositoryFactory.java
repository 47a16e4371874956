/*
 * Builds a LinksRepository from a LinksService, an ApiClientConfig and an AuthLocalSource. Each is
 * read from its provider when get() runs and passed to
 * NetworkModule.INSTANCE.provideLinksRepository. The constructor is private, so factories come
 * only from create, and any null result from the module is turned into an exception.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.LinksService;
import com.ralvofen.kinolenta.domain.repositories.LinksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideLinksRepositoryFactory
    implements Factory<LinksRepository> {
  /**
   * The service comes first here, ahead of the config, unlike the favourites and history
   * factories; create, the constructor, get() and the module call all keep this order.
   */
  private final Provider<LinksService> linksServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideLinksRepositoryFactory(
      Provider<LinksService> linksServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.linksServiceProvider = linksServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public LinksRepository get() {
    // Each call resolves service, config and auth source, left to right, and asks the module for a
    // new repository, since nothing is cached.
    return provideLinksRepository(
        linksServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideLinksRepositoryFactory create(
      Provider<LinksService> linksServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideLinksRepositoryFactory(
        linksServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  public static LinksRepository provideLinksRepository(
      LinksService linksService,
      ApiClientConfig apiClientConfig,
      AuthLocalSource authLocalSource) {
    // Throws a NullPointerException if the module returns null, so callers that rely on a non-null
    // repository are never handed one silently.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideLinksRepository(
            linksService, apiClientConfig, authLocalSource));
  }
}
