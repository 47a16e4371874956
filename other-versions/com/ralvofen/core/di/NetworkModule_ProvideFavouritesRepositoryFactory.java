/*
 * Builds the FavouritesRepository binding from the client configuration, the FavouritesService
 * interface and the local auth source. The constructor keeps the three providers untouched. Each
 * get() call resolves them in config, service, auth-source order and delegates to the module's
 * provideFavouritesRepository. The module's result must be non-null, otherwise
 * checkNotNullFromProvides throws NullPointerException before the value reaches any injection
 * site.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.FavouritesService;
import com.ralvofen.core.domain.repositories.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFavouritesRepositoryFactory implements Factory<FavouritesRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<FavouritesService> favouritesServiceProvider;

  /**
   * Read only inside get(). The resolved AuthLocalSource is not kept in a field, so each call asks
   * the provider again.
   */
  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideFavouritesRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.favouritesServiceProvider = favouritesServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public FavouritesRepository get() {
    return provideFavouritesRepository(apiClientConfigProvider.get(), favouritesServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideFavouritesRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<FavouritesService> favouritesServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideFavouritesRepositoryFactory(apiClientConfigProvider, favouritesServiceProvider, authLocalSourceProvider);
  }

  /**
   * Accepts values already resolved, so the module call can run without providers; its parameter
   * order is the one get() follows.
   */
  public static FavouritesRepository provideFavouritesRepository(ApiClientConfig apiClientConfig,
      FavouritesService favouritesService, AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFavouritesRepository(apiClientConfig, favouritesService, authLocalSource));
  }
}
