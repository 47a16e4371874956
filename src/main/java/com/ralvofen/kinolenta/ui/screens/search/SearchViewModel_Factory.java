/*
 * Dagger factory that builds a SearchViewModel from a SearchUseCase provider. get() asks the
 * provider anew on each call, so whether view models share a use case depends on that provider's
 * scope, and the private constructor leaves create() as the only entry.
 */
package com.ralvofen.kinolenta.ui.screens.search;

import com.ralvofen.kinolenta.domain.usecases.SearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private SearchViewModel_Factory(Provider<SearchUseCase> searchUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(searchUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchUseCase> searchUseCaseProvider) {
    return new SearchViewModel_Factory(searchUseCaseProvider);
  }

  public static SearchViewModel newInstance(SearchUseCase searchUseCase) {
    return new SearchViewModel(searchUseCase);
  }
}
