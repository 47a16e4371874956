/*
 * Two Dagger modules register GamificationViewModel with Hilt's view model maps, both keyed by the
 * class through LazyClassKey. BindsModule puts the injected view model into the map as a
 * ViewModel. KeyModule adds a true entry under the same key to the key set map.
 */
package com.ralvofen.moviefeed.ui.gamification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GamificationViewModel_HiltModules {
  /**
   * Private constructors keep the outer class and both modules from being instantiated; only their
   * annotated methods matter.
   */
  private GamificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GamificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GamificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GamificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
