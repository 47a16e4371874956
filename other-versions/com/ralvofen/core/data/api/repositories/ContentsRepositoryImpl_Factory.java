/*
 * Creates ContentsRepositoryImpl instances, resolving the contents service, API client
 * configuration and local auth source through Providers supplied at construction. get() delegates
 * to newInstance() after resolving all three, and create() is a static equivalent of the
 * constructor. Unlike several other factories here, the service comes first, because newInstance()
 * mirrors this repository's constructor signature.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.ContentsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentsRepositoryImpl_Factory implements Factory<ContentsRepositoryImpl> {
  private final Provider<ContentsService> contentsServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public ContentsRepositoryImpl_Factory(Provider<ContentsService> contentsServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.contentsServiceProvider = contentsServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public ContentsRepositoryImpl get() {
    // Each call resolves all three providers anew, so a provider that returns fresh objects gives
    // each repository its own dependencies.
    return newInstance(contentsServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get());
  }

  public static ContentsRepositoryImpl_Factory create(
      Provider<ContentsService> contentsServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new ContentsRepositoryImpl_Factory(contentsServiceProvider, apiClientConfigProvider, authLocalSourceProvider);
  }

  public static ContentsRepositoryImpl newInstance(ContentsService contentsService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource) {
    return new ContentsRepositoryImpl(contentsService, apiClientConfig, authLocalSource);
  }
}
