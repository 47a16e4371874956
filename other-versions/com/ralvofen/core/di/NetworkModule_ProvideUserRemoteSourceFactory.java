/*
 * Builds a UserRemoteSource from four dependencies: a UserService, an ApiClientConfig, an
 * AuthLocalSource and an AuthService. Each is held as a provider and resolved only when get() is
 * called. They are passed to NetworkModule.INSTANCE.provideUserRemoteSource, and its result is
 * null-checked before it is returned. The factory keeps no built instance, so each get() runs the
 * module method again with freshly resolved inputs.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.repositories.remote.UserRemoteSource;
import com.ralvofen.core.data.api.requests.AuthService;
import com.ralvofen.core.data.api.requests.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserRemoteSourceFactory implements Factory<UserRemoteSource> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private final Provider<AuthService> authServiceProvider;

  public NetworkModule_ProvideUserRemoteSourceFactory(Provider<UserService> userServiceProvider,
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
    // Resolves user service, config, auth local source and auth service in that order, which is
    // the module method's parameter order.
    return provideUserRemoteSource(userServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get(), authServiceProvider.get());
  }

  /**
   * Captures the four providers without resolving any of them; lookups happen later in get().
   */
  public static NetworkModule_ProvideUserRemoteSourceFactory create(
      Provider<UserService> userServiceProvider, Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<AuthService> authServiceProvider) {
    return new NetworkModule_ProvideUserRemoteSourceFactory(userServiceProvider, apiClientConfigProvider, authLocalSourceProvider, authServiceProvider);
  }

  /**
   * The localSource parameter receives the AuthLocalSource, not a UserLocalSource.
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static UserRemoteSource provideUserRemoteSource(UserService userService,
      ApiClientConfig apiClientConfig, AuthLocalSource localSource, AuthService authService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRemoteSource(userService, apiClientConfig, localSource, authService));
  }
}
