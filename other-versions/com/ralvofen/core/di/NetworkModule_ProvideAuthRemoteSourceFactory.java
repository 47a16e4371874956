/*
 * Provides AuthRemoteSource through the module's provideAuthRemoteSource method rather than
 * through the class constructor. get() resolves an AuthService and an ApiClientConfig from the
 * stored providers at call time, passes them to the module's shared INSTANCE, and returns the
 * result after a non-null check.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.client.ApiClientConfig;
import com.ralvofen.core.data.api.repositories.remote.AuthRemoteSource;
import com.ralvofen.core.data.api.requests.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAuthRemoteSourceFactory implements Factory<AuthRemoteSource> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  public NetworkModule_ProvideAuthRemoteSourceFactory(Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.authServiceProvider = authServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // The providers are read again on every call; this factory keeps no resolved values.
    return provideAuthRemoteSource(authServiceProvider.get(), apiClientConfigProvider.get());
  }

  public static NetworkModule_ProvideAuthRemoteSourceFactory create(
      Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new NetworkModule_ProvideAuthRemoteSourceFactory(authServiceProvider, apiClientConfigProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
   * callers of get() never receive null.
   */
  public static AuthRemoteSource provideAuthRemoteSource(AuthService authService,
      ApiClientConfig apiClientConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRemoteSource(authService, apiClientConfig));
  }
}
