/*
 * Builds CollectionContentViewModel instances for Dagger from a SavedStateHandle provider and a
 * CollectionsRepository provider. get() reads both providers, saved state first, and forwards the
 * values to newInstance, which calls the constructor; create() only wraps the constructor. Each
 * get() yields a new view model.
 */
package com.ralvofen.moviefeed.ui.main.content;

import androidx.lifecycle.SavedStateHandle;

import com.ralvofen.core.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollectionContentViewModel_Factory implements Factory<CollectionContentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CollectionsRepository> collectionsRepositoryProvider;

  public CollectionContentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.collectionsRepositoryProvider = collectionsRepositoryProvider;
  }

  @Override
  public CollectionContentViewModel get() {
    // The SavedStateHandle is taken from its provider at call time, so each view model receives
    // whichever handle that provider supplies at that moment.
    return newInstance(savedStateHandleProvider.get(), collectionsRepositoryProvider.get());
  }

  public static CollectionContentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return new CollectionContentViewModel_Factory(savedStateHandleProvider, collectionsRepositoryProvider);
  }

  public static CollectionContentViewModel newInstance(SavedStateHandle savedStateHandle,
      CollectionsRepository collectionsRepository) {
    return new CollectionContentViewModel(savedStateHandle, collectionsRepository);
  }
}
