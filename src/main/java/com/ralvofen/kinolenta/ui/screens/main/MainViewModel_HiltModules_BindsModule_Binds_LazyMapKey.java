/*
 * Holds BindsModule's lazy map key string; it must equal MainViewModel's qualified name.
 */
package com.ralvofen.kinolenta.ui.screens.main;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.main.MainViewModel";
}
