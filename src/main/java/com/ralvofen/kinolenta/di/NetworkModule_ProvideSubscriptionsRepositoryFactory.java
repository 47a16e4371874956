/*
 * Assembles a SubscriptionsRepository from an ApiClientConfig and a SubscriptionsService. get()
 * resolves both providers, config first, and passes them to the static
 * provideSubscriptionsRepository. That method calls NetworkModule.INSTANCE and throws
 * NullPointerException if the module returns null.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.SubscriptionsService;
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSubscriptionsRepositoryFactory implements Factory<SubscriptionsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  /**
   * Only stores the providers, so creating the factory does not call either of them; resolution
   * waits until get().
   */
  private NetworkModule_ProvideSubscriptionsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // Each call resolves fresh from the providers, so any reuse of instances depends on those
    // providers, not on this factory.
    return provideSubscriptionsRepository(apiClientConfigProvider.get(), subscriptionsServiceProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    return new NetworkModule_ProvideSubscriptionsRepositoryFactory(apiClientConfigProvider, subscriptionsServiceProvider);
  }

  public static SubscriptionsRepository provideSubscriptionsRepository(ApiClientConfig apiClientConfig,
      SubscriptionsService subscriptionsService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionsRepository(apiClientConfig, subscriptionsService));
  }
}
