/*
 * Supplies CollectionsRepository for Dagger by passing an ApiClientConfig, a CollectionsService
 * and an AuthLocalSource to NetworkModule.provideCollectionsRepository. create() captures the
 * three inputs as providers, and they are resolved only when get() runs, so building the factory
 * constructs no dependencies. The module's result is checked for null before it is returned.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.CollectionsService;
import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCollectionsRepositoryFactory implements Factory<CollectionsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<CollectionsService> collectionsServiceProvider;

  // The local auth source is an extra input that the coin-packages repository factory does not
  // take.
  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideCollectionsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public CollectionsRepository get() {
    // Resolution order is config, then service, then local auth source. If any provider throws,
    // the later ones are not called and no repository is built.
    return provideCollectionsRepository(apiClientConfigProvider.get(), collectionsServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideCollectionsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideCollectionsRepositoryFactory(apiClientConfigProvider, collectionsServiceProvider, authLocalSourceProvider);
  }

  public static CollectionsRepository provideCollectionsRepository(ApiClientConfig apiClientConfig,
      CollectionsService collectionsService, AuthLocalSource authLocalSource) {
    // Null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCollectionsRepository(apiClientConfig, collectionsService, authLocalSource));
  }
}
