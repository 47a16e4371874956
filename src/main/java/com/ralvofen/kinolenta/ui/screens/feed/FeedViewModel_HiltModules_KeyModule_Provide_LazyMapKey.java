package com.ralvofen.kinolenta.ui.screens.feed;

/**
 * Holds the class key name of FeedViewModel used by the lazy map bindings.
 */
public final class FeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeedViewModel keepFieldType;

  /**
   * Must equal FeedViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.feed.FeedViewModel";
}
