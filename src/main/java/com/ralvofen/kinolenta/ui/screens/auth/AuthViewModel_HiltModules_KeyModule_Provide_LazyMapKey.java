package com.ralvofen.kinolenta.ui.screens.auth;

/**
 * Holds the class key name of AuthViewModel used by the lazy map bindings.
 */
public final class AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthViewModel keepFieldType;

  /**
   * Must equal AuthViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.auth.AuthViewModel";
}
