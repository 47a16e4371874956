/*
 * Dagger factory that supplies the default language string from AppModule.INSTANCE and throws if
 * that method returns null. It is stateless, so create always returns the single instance made
 * lazily by the holder class.
 */
package com.ralvofen.moviefeed.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDefaultLanguageFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDefaultLanguage();
  }

  public static AppModule_ProvideDefaultLanguageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideDefaultLanguage() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultLanguage());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideDefaultLanguageFactory INSTANCE = new AppModule_ProvideDefaultLanguageFactory();
  }
}
