/*
 * Supplies the API base URL String for Dagger. It reads the URL from an AppConfig, resolved from
 * its provider on each get() call, and delegates to NetworkModule.provideApiUrl.
 */
package com.ralvofen.kinolenta.di;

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
public final class NetworkModule_ProvideApiUrlFactory implements Factory<String> {
  private final Provider<AppConfig> appConfigProvider;

  private NetworkModule_ProvideApiUrlFactory(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public String get() {
    return provideApiUrl(appConfigProvider.get());
  }

  public static NetworkModule_ProvideApiUrlFactory create(Provider<AppConfig> appConfigProvider) {
    return new NetworkModule_ProvideApiUrlFactory(appConfigProvider);
  }

  public static String provideApiUrl(AppConfig appConfig) {
    // A null URL from the module raises NullPointerException here instead of being handed on as a
    // String.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiUrl(appConfig));
  }
}
