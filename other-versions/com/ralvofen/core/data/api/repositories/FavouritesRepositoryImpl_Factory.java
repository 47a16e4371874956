/*
 * Assembles FavouritesRepositoryImpl objects from an API client configuration, a favourites
 * service and the local auth source, each held as a Provider. Dependencies are not resolved when
 * the factory is built; get() resolves them on demand, in constructor order, and passes them to
 * newInstance(), which performs the plain constructor call.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.FavouritesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouritesRepositoryImpl_Factory implements Factory<FavouritesRepositoryImpl> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<FavouritesService> favouritesServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public FavouritesRepositoryImpl_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.favouritesServiceProvider = favouritesServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public FavouritesRepositoryImpl get() {
    // The order config, then service, then auth source matches the repository constructor; a null
    // provider throws NullPointerException here rather than in the factory constructor.
    return newInstance(apiClientConfigProvider.get(), favouritesServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static FavouritesRepositoryImpl_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new FavouritesRepositoryImpl_Factory(apiClientConfigProvider, favouritesServiceProvider, authLocalSourceProvider);
  }

  /**
   * Bypasses the providers, taking already-resolved dependencies in the same order get() uses.
   */
  public static FavouritesRepositoryImpl newInstance(ApiClientConfig apiClientConfig,
      FavouritesService favouritesService, AuthLocalSource authLocalSource) {
    return new FavouritesRepositoryImpl(apiClientConfig, favouritesService, authLocalSource);
  }
}
