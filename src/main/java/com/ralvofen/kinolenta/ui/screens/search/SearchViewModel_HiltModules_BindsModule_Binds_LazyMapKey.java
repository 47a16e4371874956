package com.ralvofen.kinolenta.ui.screens.search;

/**
 * Holds the class key name of SearchViewModel used by the lazy map bindings.
 */
public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  /**
   * Must equal SearchViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.search.SearchViewModel";
}
