/*
 * Factory for the Boolean supplied by PromoCodeViewModel_HiltModules.KeyModule; create() always
 * returns one shared instance, and get() boxes the result of provide().
 */
package com.ralvofen.kinolenta.ui.screens.promocode;

import dagger.internal.Factory;

public final class PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromoCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class, so the shared instance is made on the first create() call.
   */
  private static final class InstanceHolder {
    static final PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
