/*
 * Supplies UserRemoteSource objects for Dagger from four dependencies: a UserService, an
 * ApiClientConfig, an AuthLocalSource and an AuthService. create() captures the four providers,
 * and they are resolved only when get() runs, which passes their results to newInstance(). Nothing
 * is cached here, so each get() constructs a new UserRemoteSource.
 */
package com.ralvofen.kinolenta.data.api.repositories.remote;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.AuthService;
import com.ralvofen.kinolenta.data.api.requests.UserService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private final Provider<AuthService> authServiceProvider;

  private UserRemoteSource_Factory(Provider<UserService> userServiceProvider,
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
    // Providers are queried left to right in constructor-parameter order: user service, config,
    // local auth source, then auth service. If any of them throws, construction stops before the
    // later providers are touched.
    return newInstance(userServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get(), authServiceProvider.get());
  }

  public static UserRemoteSource_Factory create(Provider<UserService> userServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<AuthService> authServiceProvider) {
    return new UserRemoteSource_Factory(userServiceProvider, apiClientConfigProvider, authLocalSourceProvider, authServiceProvider);
  }

  public static UserRemoteSource newInstance(UserService userService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource,
      AuthService authService) {
    // Callers that already hold all four objects can build a source here directly, without going
    // through providers.
    return new UserRemoteSource(userService, apiClientConfig, authLocalSource, authService);
  }
}
