/*
 * Supplies AuthRemoteSource for Dagger by passing an AuthService and an ApiClientConfig to
 * NetworkModule.provideAuthRemoteSource. AuthRemoteSource_Factory invokes the constructor itself;
 * this factory instead leaves construction to the module and checks the result for null. Both
 * dependencies stay behind providers until get() runs, so creating the factory resolves none of
 * them.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource;
import com.ralvofen.kinolenta.data.api.requests.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideAuthRemoteSourceFactory implements Factory<AuthRemoteSource> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private NetworkModule_ProvideAuthRemoteSourceFactory(Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.authServiceProvider = authServiceProvider;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // AuthService is resolved before ApiClientConfig because arguments are evaluated left to
    // right. Each call asks the module for a source again.
    return provideAuthRemoteSource(authServiceProvider.get(), apiClientConfigProvider.get());
  }

  public static NetworkModule_ProvideAuthRemoteSourceFactory create(
      Provider<AuthService> authServiceProvider,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new NetworkModule_ProvideAuthRemoteSourceFactory(authServiceProvider, apiClientConfigProvider);
  }

  public static AuthRemoteSource provideAuthRemoteSource(AuthService authService,
      ApiClientConfig apiClientConfig) {
    // A null source from the module throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRemoteSource(authService, apiClientConfig));
  }
}
