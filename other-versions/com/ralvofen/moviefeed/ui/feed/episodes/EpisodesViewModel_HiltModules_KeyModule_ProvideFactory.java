/*
 * Exposes the episodes view model's Boolean key-set entry as a Dagger Factory by delegating to
 * EpisodesViewModel_HiltModules.KeyModule.provide().
 */
package com.ralvofen.moviefeed.ui.feed.episodes;

import dagger.internal.Factory;

public final class EpisodesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one shared holder instance instead of allocating a new factory.
   */
  public static EpisodesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EpisodesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE on first access to this class, which is thread-safe
   * without locking.
   */
  private static final class InstanceHolder {
    static final EpisodesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpisodesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
