/*
 * Builds SubscriptionsRepositoryImpl instances from an ApiClientConfig and a SubscriptionsService,
 * each supplied by a Provider given to the constructor. get() resolves both, config first, and
 * passes them to newInstance(), which performs the constructor call; create() offers the same
 * wiring as a static method.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.SubscriptionsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsRepositoryImpl_Factory implements Factory<SubscriptionsRepositoryImpl> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public SubscriptionsRepositoryImpl_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
  }

  @Override
  public SubscriptionsRepositoryImpl get() {
    // No instance is kept between calls, so every get() resolves both providers and allocates a
    // new repository.
    return newInstance(apiClientConfigProvider.get(), subscriptionsServiceProvider.get());
  }

  public static SubscriptionsRepositoryImpl_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider) {
    return new SubscriptionsRepositoryImpl_Factory(apiClientConfigProvider, subscriptionsServiceProvider);
  }

  public static SubscriptionsRepositoryImpl newInstance(ApiClientConfig apiClientConfig,
      SubscriptionsService subscriptionsService) {
    return new SubscriptionsRepositoryImpl(apiClientConfig, subscriptionsService);
  }
}
