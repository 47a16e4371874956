/*
 * Supplies AuthLocalSource for Dagger through NetworkModule.provideAuthLocalSource, resolving the
 * Context only when get() is called. This is a second way to build the source, besides
 * AuthLocalSource_Factory, which calls the constructor directly. Here the module decides how the
 * source is built.
 */
package com.ralvofen.kinolenta.di;

import android.content.Context;

import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;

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
public final class NetworkModule_ProvideAuthLocalSourceFactory implements Factory<AuthLocalSource> {
  private final Provider<Context> contextProvider;

  private NetworkModule_ProvideAuthLocalSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthLocalSource get() {
    // The Context provider is consulted on every call, and a fresh request goes to the module each
    // time.
    return provideAuthLocalSource(contextProvider.get());
  }

  public static NetworkModule_ProvideAuthLocalSourceFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAuthLocalSourceFactory(contextProvider);
  }

  public static AuthLocalSource provideAuthLocalSource(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthLocalSource(context));
  }
}
