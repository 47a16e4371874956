/*
 * Produces CollectionsContentUseCase objects: create() stores a CollectionsRepository provider,
 * and each get() reads it and passes the repository to newInstance.
 */
package com.ralvofen.kinolenta.domain.usecases;

import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollectionsContentUseCase_Factory implements Factory<CollectionsContentUseCase> {
  private final Provider<CollectionsRepository> collectionsRepositoryProvider;

  private CollectionsContentUseCase_Factory(
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    this.collectionsRepositoryProvider = collectionsRepositoryProvider;
  }

  @Override
  public CollectionsContentUseCase get() {
    // Nothing is cached here: every call constructs a new use case, while the repository it
    // receives may or may not be shared, as the provider decides.
    return newInstance(collectionsRepositoryProvider.get());
  }

  public static CollectionsContentUseCase_Factory create(
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return new CollectionsContentUseCase_Factory(collectionsRepositoryProvider);
  }

  public static CollectionsContentUseCase newInstance(
      CollectionsRepository collectionsRepository) {
    return new CollectionsContentUseCase(collectionsRepository);
  }
}
