/*
 * Builds ContentShelfUseCase objects from a CollectionsContentUseCase taken from a provider, so
 * the use case it builds depends on another use case rather than directly on a repository.
 */
package com.ralvofen.kinolenta.domain.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentShelfUseCase_Factory implements Factory<ContentShelfUseCase> {
  private final Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider;

  private ContentShelfUseCase_Factory(
      Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider) {
    this.collectionsContentUseCaseProvider = collectionsContentUseCaseProvider;
  }

  @Override
  public ContentShelfUseCase get() {
    // A new ContentShelfUseCase is built on each call from whatever the provider returns at that
    // moment.
    return newInstance(collectionsContentUseCaseProvider.get());
  }

  public static ContentShelfUseCase_Factory create(
      Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider) {
    return new ContentShelfUseCase_Factory(collectionsContentUseCaseProvider);
  }

  public static ContentShelfUseCase newInstance(
      CollectionsContentUseCase collectionsContentUseCase) {
    return new ContentShelfUseCase(collectionsContentUseCase);
  }
}
