package com.ralvofen.kinolenta.ui.screens.wallet;

/**
 * Holds the class key name of WalletViewModel used by the lazy map bindings.
 */
public final class WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WalletViewModel keepFieldType;

  /**
   * Must equal WalletViewModel's fully qualified class name, or key lookups miss.
   */
  public static String lazyClassKeyName = "com.ralvofen.kinolenta.ui.screens.wallet.WalletViewModel";
}
