package com.ralvofen.kinolenta.ui.screens.promocode;

/**
 * Holds the class key name of PromoCodeViewModel used by the lazy map bindings.
 */
public final class PromoCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PromoCodeViewModel keepFieldType;

  /**
   * Must equal PromoCodeViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.promocode.PromoCodeViewModel";
}
