/*
 * Supplies an OkHttpClient built by NetworkModule.INSTANCE.provideOkHttpClient from an
 * AuthTokenProvider, which is read from its provider each time get() runs. A null client raises an
 * exception instead of being returned.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.domain.providers.AuthTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  /**
   * Despite its name, this field is a Dagger Provider that wraps the AuthTokenProvider; get()
   * unwraps it with authTokenProvider.get() before passing it on.
   */
  private final Provider<AuthTokenProvider> authTokenProvider;

  private NetworkModule_ProvideOkHttpClientFactory(
      Provider<AuthTokenProvider> authTokenProvider) {
    this.authTokenProvider = authTokenProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(authTokenProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<AuthTokenProvider> authTokenProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authTokenProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthTokenProvider authTokenProvider) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideOkHttpClient(authTokenProvider));
  }
}
