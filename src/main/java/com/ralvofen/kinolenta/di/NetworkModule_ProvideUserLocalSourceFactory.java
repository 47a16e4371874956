/*
 * Provides a UserLocalSource that needs no dependencies. Because the factory holds no state, a
 * single instance is shared by every caller of create.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUserLocalSourceFactory implements Factory<UserLocalSource> {
  @Override
  public UserLocalSource get() {
    return provideUserLocalSource();
  }

  public static NetworkModule_ProvideUserLocalSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserLocalSource provideUserLocalSource() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserLocalSource());
  }

  /**
   * Lazy holder: the JVM builds INSTANCE on the first use of this class, once and thread-safely.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideUserLocalSourceFactory INSTANCE = new NetworkModule_ProvideUserLocalSourceFactory();
  }
}
