/*
 * Produces UserRemoteSource objects from four dependencies: a UserService, an ApiClientConfig, an
 * AuthLocalSource and an AuthService. The constructor only stores the providers and resolves
 * nothing. get() fetches one value from each provider and forwards them through newInstance to the
 * UserRemoteSource constructor. The static create method wraps providers into a factory, while
 * newInstance builds directly from values already resolved.
 */
package com.ralvofen.core.data.api.repositories.remote;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.requests.AuthService;
import com.ralvofen.core.data.api.requests.UserService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private final Provider<AuthService> authServiceProvider;

  public UserRemoteSource_Factory(Provider<UserService> userServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<AuthService> authServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public UserRemoteSource get() {
    // The four values are pulled in the order of newInstance's parameters, and each call creates a
    // new UserRemoteSource.
    return newInstance(userServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get(), authServiceProvider.get());
  }

  public static UserRemoteSource_Factory create(Provider<UserService> userServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<AuthService> authServiceProvider) {
    return new UserRemoteSource_Factory(userServiceProvider, apiClientConfigProvider, authLocalSourceProvider, authServiceProvider);
  }

  /**
   * Takes the resolved values directly, so its parameter order is the order get() must follow:
   * service, config, local auth source, then remote auth service.
   */
  public static UserRemoteSource newInstance(UserService userService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource, AuthService authService) {
    return new UserRemoteSource(userService, apiClientConfig, authLocalSource, authService);
  }
}
