/*
 * Dagger factory that supplies the AppConfig from AppModule.INSTANCE and rejects a null result
 * through checkNotNullFromProvides. It holds no state, so create returns one shared instance,
 * which the holder class builds lazily on first access.
 */
package com.ralvofen.moviefeed.di;

import com.ralvofen.kinolenta.di.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppConfigFactory implements Factory<AppConfig> {
  @Override
  public AppConfig get() {
    return provideAppConfig();
  }

  public static AppModule_ProvideAppConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfig provideAppConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppConfig());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideAppConfigFactory INSTANCE = new AppModule_ProvideAppConfigFactory();
  }
}
