/*
 * Wraps the boolean from EpisodesViewModel_HiltModules.KeyModule.provide in a Dagger Factory that
 * is shared through a single, lazily built instance.
 */
package com.ralvofen.kinolenta.ui.screens.episodes;

import dagger.internal.Factory;

public final class EpisodesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed because Factory<Boolean> must return an object.
    return provide();
  }

  public static EpisodesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EpisodesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create call, so INSTANCE is built once, lazily,
   * under the JVM's class-initialisation locking.
   */
  private static final class InstanceHolder {
    static final EpisodesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpisodesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
