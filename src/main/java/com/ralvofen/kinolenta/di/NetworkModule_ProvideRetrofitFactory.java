/*
 * Produces the Retrofit that the service factories consume by combining an OkHttpClient, a Moshi
 * and a URL String from their providers and passing them to
 * NetworkModule.INSTANCE.provideRetrofit. A null result raises an exception.
 */
package com.ralvofen.kinolenta.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory
    implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> urlProvider;

  private NetworkModule_ProvideRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> urlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    // The providers resolve in the order client, Moshi, URL on each call. Nothing is cached here,
    // so whether the services share one Retrofit depends on how this factory's own provider is
    // bound.
    return provideRetrofit(okHttpClientProvider.get(), moshiProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        okHttpClientProvider, moshiProvider, urlProvider);
  }

  public static Retrofit provideRetrofit(
      OkHttpClient okHttpClient, Moshi moshi, String url) {
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideRetrofit(okHttpClient, moshi, url));
  }
}
