/*
 * Holds the class-name string used as KeyModule's lazy map key; it must equal
 * CollectionContentViewModel's fully qualified name.
 */
package com.ralvofen.kinolenta.ui.screens.content;

public final class CollectionContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CollectionContentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.content.CollectionContentViewModel";
}
