/*
 * Exposes a Boolean binding through one shared factory object. create() returns the holder
 * instance, which is loaded lazily. get() boxes the value from the static provide(), which
 * delegates to BookmarksViewModel_HiltModules.KeyModule.
 */
package com.ralvofen.moviefeed.ui.bookmarks;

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

  private static final class InstanceHolder {
    static final BookmarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
