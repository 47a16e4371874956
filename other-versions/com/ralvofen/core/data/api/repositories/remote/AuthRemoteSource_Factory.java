/*
 * Supplies AuthRemoteSource instances. get() resolves an AuthService and an ApiClientConfig from
 * the two stored providers and passes them to newInstance, which calls the constructor directly.
 * The static create method wraps providers into a factory, and newInstance builds an instance from
 * values already resolved.
 */
package com.ralvofen.core.data.api.repositories.remote;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.requests.AuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRemoteSource_Factory implements Factory<AuthRemoteSource> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  public AuthRemoteSource_Factory(Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.authServiceProvider = authServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // Both providers are read in the same order as newInstance's parameters on each call, and
    // newInstance always constructs, so every call returns a new object.
    return newInstance(authServiceProvider.get(), apiClientConfigProvider.get());
  }

  public static AuthRemoteSource_Factory create(Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new AuthRemoteSource_Factory(authServiceProvider, apiClientConfigProvider);
  }

  public static AuthRemoteSource newInstance(AuthService authService,
      ApiClientConfig apiClientConfig) {
    return new AuthRemoteSource(authService, apiClientConfig);
  }
}
