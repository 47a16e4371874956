/*
 * Builds AuthLocalSource objects for the dependency graph: get() takes a Context from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.ralvofen.core.data.api.repositories.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthLocalSource_Factory implements Factory<AuthLocalSource> {
  private final Provider<Context> contextProvider;

  public AuthLocalSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthLocalSource get() {
    // The Context is fetched only when get() runs, and newInstance always constructs, so each call
    // returns a new AuthLocalSource.
    return newInstance(contextProvider.get());
  }

  public static AuthLocalSource_Factory create(Provider<Context> contextProvider) {
    return new AuthLocalSource_Factory(contextProvider);
  }

  public static AuthLocalSource newInstance(Context context) {
    return new AuthLocalSource(context);
  }
}
