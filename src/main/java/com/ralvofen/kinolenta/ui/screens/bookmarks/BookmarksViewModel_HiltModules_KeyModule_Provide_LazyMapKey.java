package com.ralvofen.kinolenta.ui.screens.bookmarks;

/**
 * Holds the class key name of BookmarksViewModel used by the lazy map bindings.
 */
public final class BookmarksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BookmarksViewModel keepFieldType;

  /**
   * Must equal BookmarksViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.bookmarks.BookmarksViewModel";
}
