/*
 * Produces CollectionsRepositoryImpl objects from three Providers: API client configuration, the
 * local auth source and the collections service. The constructor and create() only store the
 * providers; resolution happens in get(), which asks each provider once per call and hands the
 * three results to newInstance(). Because newInstance() always calls new, two get() calls return
 * two distinct repositories even if the providers return the same dependency objects.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.CollectionsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollectionsRepositoryImpl_Factory implements Factory<CollectionsRepositoryImpl> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private final Provider<CollectionsService> collectionsServiceProvider;

  public CollectionsRepositoryImpl_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<CollectionsService> collectionsServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
    this.collectionsServiceProvider = collectionsServiceProvider;
  }

  @Override
  public CollectionsRepositoryImpl get() {
    // Resolution order is config, auth source, service, the same order the repository constructor
    // takes; a provider that throws aborts the call before any repository is created.
    return newInstance(apiClientConfigProvider.get(), authLocalSourceProvider.get(), collectionsServiceProvider.get());
  }

  public static CollectionsRepositoryImpl_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<CollectionsService> collectionsServiceProvider) {
    return new CollectionsRepositoryImpl_Factory(apiClientConfigProvider, authLocalSourceProvider, collectionsServiceProvider);
  }

  public static CollectionsRepositoryImpl newInstance(ApiClientConfig apiClientConfig,
      AuthLocalSource authLocalSource, CollectionsService collectionsService) {
    return new CollectionsRepositoryImpl(apiClientConfig, authLocalSource, collectionsService);
  }
}
