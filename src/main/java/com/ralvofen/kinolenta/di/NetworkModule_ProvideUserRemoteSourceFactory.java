/*
 * Builds the UserRemoteSource from four dependencies: a UserService, an ApiClientConfig, an
 * AuthLocalSource and an AuthService. get() resolves each provider in that order.
 * provideUserRemoteSource then hands them to NetworkModule.INSTANCE and throws
 * NullPointerException on a null result.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.repositories.remote.UserRemoteSource;
import com.ralvofen.kinolenta.data.api.requests.AuthService;
import com.ralvofen.kinolenta.data.api.requests.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserRemoteSourceFactory implements Factory<UserRemoteSource> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Each parameter has a distinct type, so reordering them out of step between this constructor,
   * create and provideUserRemoteSource shows up as a compile error rather than as wrong wiring.
   */
  private NetworkModule_ProvideUserRemoteSourceFactory(Provider<UserService> userServiceProvider,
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
    // If any provider throws, the later ones are not called and no UserRemoteSource is built. For
    // example, a failing authLocalSourceProvider means authServiceProvider.get() never runs.
    return provideUserRemoteSource(userServiceProvider.get(), apiClientConfigProvider.get(), authLocalSourceProvider.get(), authServiceProvider.get());
  }

  public static NetworkModule_ProvideUserRemoteSourceFactory create(
      Provider<UserService> userServiceProvider, Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<AuthLocalSource> authLocalSourceProvider,
      Provider<AuthService> authServiceProvider) {
    return new NetworkModule_ProvideUserRemoteSourceFactory(userServiceProvider, apiClientConfigProvider, authLocalSourceProvider, authServiceProvider);
  }

  /**
   * Static entry point for callers that already hold all four objects and want the same null check
   * without providers.
   */
  public static UserRemoteSource provideUserRemoteSource(UserService userService,
      ApiClientConfig apiClientConfig, AuthLocalSource authLocalSource, AuthService authService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRemoteSource(userService, apiClientConfig, authLocalSource, authService));
  }
}
