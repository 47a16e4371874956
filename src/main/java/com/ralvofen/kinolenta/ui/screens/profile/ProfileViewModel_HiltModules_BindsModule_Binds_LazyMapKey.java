package com.ralvofen.kinolenta.ui.screens.profile;

/**
 * Holds the class key name of ProfileViewModel used by the lazy map bindings.
 */
public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  /**
   * Must equal ProfileViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.profile.ProfileViewModel";
}
