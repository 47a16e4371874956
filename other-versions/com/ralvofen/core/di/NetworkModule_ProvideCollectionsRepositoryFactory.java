/*
 * Creates the CollectionsRepository binding from three inputs: the shared client configuration,
 * the CollectionsService endpoint interface and the local auth source. The factory holds only
 * providers. At each get() it resolves one value from each and passes them to the module's
 * provideCollectionsRepository, returning that result once it passes a non-null check. create
 * wraps providers into a factory, and the static provideCollectionsRepository makes the same call
 * on values already in hand.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.CollectionsService;
import com.ralvofen.core.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideCollectionsRepositoryFactory implements Factory<CollectionsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<CollectionsService> collectionsServiceProvider;

  /**
   * This provider is read only when get() runs, so the value used is whatever the graph yields at
   * that moment.
   */
  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideCollectionsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public CollectionsRepository get() {
    // The values are resolved in config, service, auth-source order to match
    // provideCollectionsRepository's parameters.
    return provideCollectionsRepository(apiClientConfigProvider.get(), collectionsServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideCollectionsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideCollectionsRepositoryFactory(apiClientConfigProvider, collectionsServiceProvider, authLocalSourceProvider);
  }

  /**
   * A null repository from the module makes this method throw NullPointerException.
   */
  public static CollectionsRepository provideCollectionsRepository(ApiClientConfig apiClientConfig,
      CollectionsService collectionsService, AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCollectionsRepository(apiClientConfig, collectionsService, authLocalSource));
  }
}
