/*
 * Holds the view model's fully qualified class name as the key string for KeyModule's entry, plus
 * a static field typed as the view model.
 */
package com.ralvofen.moviefeed.ui.gamification;

public final class GamificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralvofen.moviefeed.ui.gamification.GamificationViewModel";

  static GamificationViewModel keepFieldType;
}
