package com.ralvofen.kinolenta.ui.screens.transcations;

/**
 * Holds the class key name of TransactionsViewModel used by the lazy map bindings.
 */
public final class TransactionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TransactionsViewModel keepFieldType;

  /**
   * Must equal TransactionsViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.transcations.TransactionsViewModel";
}
