/*
 * Holds the class-name string used as BindsModule's lazy map key; it must equal
 * EpisodesViewModel's qualified name.
 */
package com.ralvofen.kinolenta.ui.screens.episodes;

public final class EpisodesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EpisodesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.episodes.EpisodesViewModel";
}
