/*
 * Returns the boolean from BookmarksViewModel_HiltModules.KeyModule.provide() through Dagger's
 * Factory interface. Because it has no state, a single instance is shared.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks;

import dagger.internal.Factory;

public final class BookmarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder means INSTANCE is built only when create() first touches it.
   */
  private static final class InstanceHolder {
    static final BookmarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
