/*
 * Supplies a Moshi from NetworkModule.INSTANCE.provideMoshi. With no dependencies, the factory
 * holds no state, and create always hands out one shared instance.
 */
package com.ralvofen.kinolenta.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetworkModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }

  /**
   * The JVM initializes INSTANCE once, when create first touches this holder class, so no explicit
   * locking is needed.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideMoshiFactory INSTANCE =
        new NetworkModule_ProvideMoshiFactory();
  }
}
