/*
 * Supplies the auth OkHttpClient to Dagger: get() and the static provideAuthOkHttpClient() both
 * call NetworkModule.INSTANCE, and create() hands out one shared factory that InstanceHolder
 * builds on first use.
 */
package com.ralvofen.kinolenta.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideAuthOkHttpClient();
  }

  public static NetworkModule_ProvideAuthOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideAuthOkHttpClient() {
    // A null from the module throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthOkHttpClient());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideAuthOkHttpClientFactory INSTANCE = new NetworkModule_ProvideAuthOkHttpClientFactory();
  }
}
