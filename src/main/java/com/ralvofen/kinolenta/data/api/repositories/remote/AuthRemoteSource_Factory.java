/*
 * Supplies AuthRemoteSource objects for Dagger by holding providers for an AuthService and an
 * ApiClientConfig and resolving both only inside get(). The constructor is private, so create() is
 * the only way to obtain the factory. newInstance() is the plain constructor call that get() ends
 * in.
 */
package com.ralvofen.kinolenta.data.api.repositories.remote;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.AuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRemoteSource_Factory implements Factory<AuthRemoteSource> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private AuthRemoteSource_Factory(Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.authServiceProvider = authServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // Java evaluates arguments left to right, so the AuthService provider is queried before the
    // config provider. Each call builds a new source.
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
