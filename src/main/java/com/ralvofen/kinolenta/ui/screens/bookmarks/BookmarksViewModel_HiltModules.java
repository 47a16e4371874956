/*
 * Adds BookmarksViewModel to Hilt's view model bindings. KeyModule contributes a marker entry to
 * the key set map, and BindsModule contributes the view model itself as a ViewModel; both use the
 * same lazy class key.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The private constructor keeps this class from being created; it only groups the nested modules.
 */
public final class BookmarksViewModel_HiltModules {
  private BookmarksViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookmarksViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookmarksViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookmarksViewModel vm);
  }
}
