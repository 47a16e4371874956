/*
 * Registers LanguagesViewModel with Hilt's view model maps through two Dagger modules sharing one
 * class key. KeyModule adds a true entry to the key set. BindsModule maps the key to the injected
 * view model as a ViewModel. @LazyClassKey keys both entries by class name rather than by a loaded
 * Class.
 */
package com.ralvofen.kinolenta.ui.screens.languages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LanguagesViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(LanguagesViewModel.class)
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
    @LazyClassKey(LanguagesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LanguagesViewModel viewModel);

    private BindsModule() {
    }
  }

  private LanguagesViewModel_HiltModules() {
  }
}
