/*
 * Assembles a FavouritesRepository from an ApiClientConfig, a FavouritesService and an
 * AuthLocalSource. Each is read from its provider when get() runs and passed, in that order, to
 * NetworkModule.INSTANCE.provideFavouritesRepository. The constructor is private, so create is the
 * only way to obtain a factory, and the three providers are stored unchanged for later calls. A
 * null result from the module becomes an exception rather than a return value.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.FavouritesService;
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFavouritesRepositoryFactory
    implements Factory<FavouritesRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<FavouritesService> favouritesServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideFavouritesRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.favouritesServiceProvider = favouritesServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public FavouritesRepository get() {
    // Each get() resolves all three providers again, left to right, and asks the module for a new
    // repository; this class caches nothing between calls.
    return provideFavouritesRepository(
        apiClientConfigProvider.get(),
        favouritesServiceProvider.get(),
        authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideFavouritesRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideFavouritesRepositoryFactory(
        apiClientConfigProvider, favouritesServiceProvider, authLocalSourceProvider);
  }

  public static FavouritesRepository provideFavouritesRepository(
      ApiClientConfig apiClientConfig,
      FavouritesService favouritesService,
      AuthLocalSource authLocalSource) {
    // Argument order must match the module method. The three parameter types all differ, so a
    // swapped order would fail to compile instead of silently passing the wrong object.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideFavouritesRepository(
            apiClientConfig, favouritesService, authLocalSource));
  }
}
