/*
 * Exposes the boolean from CollectionContentViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory. Having no fields, it is kept as one shared instance.
 */
package com.ralvofen.kinolenta.ui.screens.content;

import dagger.internal.Factory;

public final class CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollectionContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder is first loaded, on the first create() call.
   */
  private static final class InstanceHolder {
    static final CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
