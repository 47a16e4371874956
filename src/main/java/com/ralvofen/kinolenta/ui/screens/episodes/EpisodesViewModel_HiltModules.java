/*
 * Registers EpisodesViewModel with Hilt's view model maps through two Dagger modules keyed by the
 * same class. KeyModule puts true into the key set. BindsModule maps the key to the injected view
 * model as a ViewModel. @LazyClassKey makes the key the class name instead of a loaded Class.
 */
package com.ralvofen.kinolenta.ui.screens.episodes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EpisodesViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(EpisodesViewModel.class)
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
    @LazyClassKey(EpisodesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EpisodesViewModel viewModel);

    private BindsModule() {
    }
  }

  private EpisodesViewModel_HiltModules() {
  }
}
