/*
 * Supplies ContentsRepository by combining an ApiClientConfig, a ContentsService and an
 * AuthLocalSource. The constructor just stores the three providers. get() asks each provider for
 * its value in that order and forwards the values to provideContentsRepository on the module's
 * INSTANCE. The returned repository goes through a non-null check, so injection either yields a
 * repository or fails with NullPointerException.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.ContentsService;
import com.ralvofen.core.domain.repositories.ContentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideContentsRepositoryFactory implements Factory<ContentsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideContentsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public ContentsRepository get() {
    // The constructor never calls the providers, so dependencies are resolved at call time rather
    // than when the factory is created.
    return provideContentsRepository(apiClientConfigProvider.get(), contentsServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideContentsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideContentsRepositoryFactory(apiClientConfigProvider, contentsServiceProvider, authLocalSourceProvider);
  }

  /**
   * Makes the same call as get() but on values already resolved; its parameter order matches the
   * order get() uses.
   */
  public static ContentsRepository provideContentsRepository(ApiClientConfig apiClientConfig,
      ContentsService contentsService, AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentsRepository(apiClientConfig, contentsService, authLocalSource));
  }
}
