/*
 * Creates SearchUseCase objects, which need both a ContentsRepository and a SearchRepository.
 * create() stores the two providers. get() reads them and passes the values to newInstance in the
 * order of the SearchUseCase constructor parameters.
 */
package com.ralvofen.kinolenta.domain.usecases;

import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;
import com.ralvofen.kinolenta.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private SearchUseCase_Factory(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchUseCase get() {
    // The contents provider is read before the search provider, and each call yields a separate
    // SearchUseCase, so any sharing of instances has to come from how this factory is used.
    return newInstance(contentsRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static SearchUseCase_Factory create(
      Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchUseCase_Factory(contentsRepositoryProvider, searchRepositoryProvider);
  }

  public static SearchUseCase newInstance(ContentsRepository contentsRepository,
      SearchRepository searchRepository) {
    return new SearchUseCase(contentsRepository, searchRepository);
  }
}
