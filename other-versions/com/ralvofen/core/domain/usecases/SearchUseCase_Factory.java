/*
 * Assembles SearchUseCase from two providers, one for ContentsRepository and one for
 * SearchRepository. create() stores both, and each get() resolves them and calls newInstance(),
 * which passes them straight to the constructor. Nothing is cached, so each call yields a new use
 * case.
 */
package com.ralvofen.core.domain.usecases;

import com.ralvofen.core.domain.repositories.ContentsRepository;
import com.ralvofen.core.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchUseCase_Factory(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchUseCase get() {
    // Contents is resolved before search, in the constructor's parameter order; if the first
    // provider throws, the second is never asked.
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
