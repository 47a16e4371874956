package com.ralvofen.kinolenta.ui.screens.promocode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromoCodeViewModel_HiltModules {
  private PromoCodeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks PromoCodeViewModel's key as present in the map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PromoCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes PromoCodeViewModel under that same key as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PromoCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromoCodeViewModel vm);
  }
}
