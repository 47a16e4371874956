/*
 * Wraps the module's AuthLocalSource binding: each get() call takes a Context from the provider
 * and forwards it to NetworkModule.INSTANCE.provideAuthLocalSource. AuthLocalSource_Factory calls
 * the constructor instead, so the result here depends on the module method.
 */
package com.ralvofen.core.di;

import android.content.Context;

import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAuthLocalSourceFactory implements Factory<AuthLocalSource> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAuthLocalSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthLocalSource get() {
    return provideAuthLocalSource(contextProvider.get());
  }

  public static NetworkModule_ProvideAuthLocalSourceFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAuthLocalSourceFactory(contextProvider);
  }

  /**
   * The module's result is null-checked; a null return raises a NullPointerException here rather
   * than at the injection site.
   */
  public static AuthLocalSource provideAuthLocalSource(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthLocalSource(context));
  }
}
