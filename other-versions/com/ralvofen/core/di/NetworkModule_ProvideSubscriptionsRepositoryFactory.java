/*
 * Builds a SubscriptionsRepository from an ApiClientConfig and a SubscriptionsService, each
 * resolved from its provider whenever get() runs.
 * NetworkModule.INSTANCE.provideSubscriptionsRepository does the construction, and its result is
 * null-checked before being returned. Since the factory stores nothing, each get() call produces
 * whatever the module returns on that call.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.SubscriptionsService;
import com.ralvofen.core.domain.repositories.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSubscriptionsRepositoryFactory implements Factory<SubscriptionsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public NetworkModule_ProvideSubscriptionsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // Resolves config first and service second on every call, matching the module method's
    // argument order.
    return provideSubscriptionsRepository(apiClientConfigProvider.get(), subscriptionsServiceProvider.get());
  }

  /**
   * Stores the providers in a new factory without resolving them.
   */
  public static NetworkModule_ProvideSubscriptionsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    return new NetworkModule_ProvideSubscriptionsRepositoryFactory(apiClientConfigProvider, subscriptionsServiceProvider);
  }

  /**
   * Accepts already-resolved dependencies; a null from the module becomes a NullPointerException
   * through checkNotNullFromProvides.
   */
  public static SubscriptionsRepository provideSubscriptionsRepository(
      ApiClientConfig apiClientConfig, SubscriptionsService subscriptionsService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionsRepository(apiClientConfig, subscriptionsService));
  }
}
