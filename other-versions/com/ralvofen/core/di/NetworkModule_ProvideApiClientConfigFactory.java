/*
 * Exposes the module's ApiClientConfig binding as a Factory. get() resolves a Context and an
 * AppConfig from the stored providers and delegates to provideApiClientConfig on the module's
 * INSTANCE. The result passes a null check before it is returned.
 */
package com.ralvofen.core.di;

import android.content.Context;

import com.ralvofen.core.data.api.client.ApiClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideApiClientConfigFactory implements Factory<ApiClientConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  public NetworkModule_ProvideApiClientConfigFactory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ApiClientConfig get() {
    return provideApiClientConfig(contextProvider.get(), appConfigProvider.get());
  }

  public static NetworkModule_ProvideApiClientConfigFactory create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    return new NetworkModule_ProvideApiClientConfigFactory(contextProvider, appConfigProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null config fails here instead of reaching the code that injected it.
   */
  public static ApiClientConfig provideApiClientConfig(Context context, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiClientConfig(context, appConfig));
  }
}
