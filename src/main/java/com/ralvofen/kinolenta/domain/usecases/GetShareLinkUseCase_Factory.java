/*
 * Supplies GetShareLinkUseCase objects: the LinksRepository provider given to create() is kept in
 * a final field and read on each get(). The result goes to newInstance, which calls the use case
 * constructor.
 */
package com.ralvofen.kinolenta.domain.usecases;

import com.ralvofen.kinolenta.domain.repositories.LinksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetShareLinkUseCase_Factory implements Factory<GetShareLinkUseCase> {
  private final Provider<LinksRepository> linksRepositoryProvider;

  private GetShareLinkUseCase_Factory(Provider<LinksRepository> linksRepositoryProvider) {
    this.linksRepositoryProvider = linksRepositoryProvider;
  }

  @Override
  public GetShareLinkUseCase get() {
    // A new use case is constructed per call, and the provider's value is not cached.
    return newInstance(linksRepositoryProvider.get());
  }

  public static GetShareLinkUseCase_Factory create(
      Provider<LinksRepository> linksRepositoryProvider) {
    return new GetShareLinkUseCase_Factory(linksRepositoryProvider);
  }

  public static GetShareLinkUseCase newInstance(LinksRepository linksRepository) {
    return new GetShareLinkUseCase(linksRepository);
  }
}
