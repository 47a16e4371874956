/*
 * Builds a Retrofit instance by handing an OkHttpClient, a Moshi instance and a URL String to
 * NetworkModule.provideAuthRetrofit. All three inputs are resolved from their providers only when
 * get() is called. The module's result must be non-null.
 */
package com.ralvofen.kinolenta.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideAuthRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  // Bound as a plain String, so the Dagger graph, not this class, decides which String binding
  // fills it.
  private final Provider<String> urlProvider;

  private NetworkModule_ProvideAuthRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> urlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution order is client, then Moshi, then URL. The module builds a new Retrofit on each
    // call.
    return provideAuthRetrofit(okHttpClientProvider.get(), moshiProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideAuthRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_ProvideAuthRetrofitFactory(okHttpClientProvider, moshiProvider, urlProvider);
  }

  public static Retrofit provideAuthRetrofit(OkHttpClient okHttpClient, Moshi moshi, String url) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRetrofit(okHttpClient, moshi, url));
  }
}
