/*
 * Holds the class-name string used as BindsModule's lazy map key; it must equal
 * LanguagesViewModel's qualified name.
 */
package com.ralvofen.kinolenta.ui.screens.languages;

public final class LanguagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LanguagesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.languages.LanguagesViewModel";
}
