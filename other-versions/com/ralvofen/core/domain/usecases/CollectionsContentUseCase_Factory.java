/*
 * Supplies CollectionsContentUseCase instances to Dagger from a CollectionsRepository provider.
 * create() wraps the provider, and each get() pulls a repository from it and hands it to
 * newInstance(), which calls the constructor, so no instance is cached here.
 */
package com.ralvofen.core.domain.usecases;

import com.ralvofen.core.domain.repositories.CollectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollectionsContentUseCase_Factory implements Factory<CollectionsContentUseCase> {
  private final Provider<CollectionsRepository> collectionsRepositoryProvider;

  public CollectionsContentUseCase_Factory(
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    this.collectionsRepositoryProvider = collectionsRepositoryProvider;
  }

  @Override
  public CollectionsContentUseCase get() {
    return newInstance(collectionsRepositoryProvider.get());
  }

  public static CollectionsContentUseCase_Factory create(
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return new CollectionsContentUseCase_Factory(collectionsRepositoryProvider);
  }

  /**
   * This static entry skips the provider and serves callers that already hold a repository.
   */
  public static CollectionsContentUseCase newInstance(
      CollectionsRepository collectionsRepository) {
    return new CollectionsContentUseCase(collectionsRepository);
  }
}
