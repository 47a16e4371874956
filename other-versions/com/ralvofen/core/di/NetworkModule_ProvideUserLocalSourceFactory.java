/*
 * Supplies a UserLocalSource that needs no inputs, straight from
 * NetworkModule.INSTANCE.provideUserLocalSource. The factory itself is a single shared object
 * handed out by create().
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.repositories.local.UserLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUserLocalSourceFactory implements Factory<UserLocalSource> {
  @Override
  public UserLocalSource get() {
    return provideUserLocalSource();
  }

  /**
   * Always returns the same factory, since there is no per-instance state to keep apart.
   */
  public static NetworkModule_ProvideUserLocalSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserLocalSource provideUserLocalSource() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserLocalSource());
  }

  /**
   * The JVM builds INSTANCE only when this holder class is first touched, which makes the first
   * create() call the point of construction.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideUserLocalSourceFactory INSTANCE = new NetworkModule_ProvideUserLocalSourceFactory();
  }
}
