/*
 * Builds CollectionContentViewModel objects from a SavedStateHandle and a CollectionsRepository,
 * each taken from its own provider stored at create(). get() reads the handle first and the
 * repository second, then forwards both to newInstance.
 */
package com.ralvofen.kinolenta.ui.screens.content;

import androidx.lifecycle.SavedStateHandle;

import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollectionContentViewModel_Factory implements Factory<CollectionContentViewModel> {
  /**
   * This provider is asked again on each get(), so each view model receives whatever handle the
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CollectionsRepository> collectionsRepositoryProvider;

  private CollectionContentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.collectionsRepositoryProvider = collectionsRepositoryProvider;
  }

  @Override
  public CollectionContentViewModel get() {
    return newInstance(savedStateHandleProvider.get(), collectionsRepositoryProvider.get());
  }

  public static CollectionContentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return new CollectionContentViewModel_Factory(savedStateHandleProvider, collectionsRepositoryProvider);
  }

  public static CollectionContentViewModel newInstance(SavedStateHandle savedStateHandle,
      CollectionsRepository collectionsRepository) {
    // The argument order matches the view model constructor: handle first, repository second.
    return new CollectionContentViewModel(savedStateHandle, collectionsRepository);
  }
}
