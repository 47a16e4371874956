/*
 * Registers CollectionContentViewModel with Hilt's view model maps through two Dagger modules
 * keyed by the same class. KeyModule adds a true entry to the key set. BindsModule maps that key
 * to the injected view model, upcast to ViewModel. Both use @LazyClassKey, so the key is the class
 * name and not a loaded Class object.
 */
package com.ralvofen.kinolenta.ui.screens.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollectionContentViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(CollectionContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(CollectionContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CollectionContentViewModel viewModel);

    private BindsModule() {
    }
  }

  private CollectionContentViewModel_HiltModules() {
  }
}
