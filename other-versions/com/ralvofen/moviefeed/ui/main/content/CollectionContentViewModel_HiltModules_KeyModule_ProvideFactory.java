/*
 * Exposes the collection-content view model's Boolean key-set entry as a Dagger Factory by
 * delegating to CollectionContentViewModel_HiltModules.KeyModule.provide().
 */
package com.ralvofen.moviefeed.ui.main.content;

import dagger.internal.Factory;

public final class CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the single holder instance instead of allocating a new factory.
   */
  public static CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectionContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on first access, which gives one thread-safe instance without locking.
   */
  private static final class InstanceHolder {
    static final CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
