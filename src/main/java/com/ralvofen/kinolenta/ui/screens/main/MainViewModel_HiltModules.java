/*
 * Registers MainViewModel with Hilt's view model maps through two Dagger modules sharing one class
 * key. KeyModule adds true to the key set. BindsModule maps the key to the injected view model as
 * a ViewModel. @LazyClassKey keys both entries by class name, not by a loaded Class.
 */
package com.ralvofen.kinolenta.ui.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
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
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel viewModel);

    private BindsModule() {
    }
  }

  private MainViewModel_HiltModules() {
  }
}
