/*
 * Builds MainViewModel instances for Dagger from four providers: a collections use case, a
 * contents repository, a search use case and a links repository. The constructor and the static
 * create() only store the providers. Each get() reads all four in that order and passes the values
 * to newInstance, which invokes the MainViewModel constructor. No view model is kept, so each
 * get() returns a new one, while how the dependencies are shared rests with their providers.
 */
package com.ralvofen.moviefeed.ui.main;

import com.ralvofen.core.domain.repositories.ContentsRepository;
import com.ralvofen.core.domain.repositories.LinksRepository;
import com.ralvofen.core.domain.usecases.CollectionsContentUseCase;
import com.ralvofen.core.domain.usecases.SearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider;

  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  public MainViewModel_Factory(Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider,
      Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    this.collectionsContentUseCaseProvider = collectionsContentUseCaseProvider;
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // All four providers are read on every call; if any of them throws, construction stops and no
    // view model is returned.
    return newInstance(collectionsContentUseCaseProvider.get(), contentsRepositoryProvider.get(), searchUseCaseProvider.get(), linksRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider,
      Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    return new MainViewModel_Factory(collectionsContentUseCaseProvider, contentsRepositoryProvider, searchUseCaseProvider, linksRepositoryProvider);
  }

  /**
   * Can be called without providers when all four dependencies are already at hand; the parameter
   * order has to match the MainViewModel constructor.
   */
  public static MainViewModel newInstance(CollectionsContentUseCase collectionsContentUseCase,
      ContentsRepository contentsRepository, SearchUseCase searchUseCase,
      LinksRepository linksRepository) {
    return new MainViewModel(collectionsContentUseCase, contentsRepository, searchUseCase, linksRepository);
  }
}
