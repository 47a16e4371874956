/*
 * Builds a MainViewModel for Dagger from four providers: a collections-content use case, the
 * contents repository, a search use case and the links repository. create stores the providers in
 * a factory, and every get call reads one value from each provider and passes them through
 * newInstance to the MainViewModel constructor. The only state is the four final provider fields,
 * so one factory can be used for any number of get calls. newInstance can be called directly when
 * the four dependencies already exist.
 */
package com.ralvofen.kinolenta.ui.screens.main;

import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;
import com.ralvofen.kinolenta.domain.repositories.LinksRepository;
import com.ralvofen.kinolenta.domain.usecases.CollectionsContentUseCase;
import com.ralvofen.kinolenta.domain.usecases.SearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider;

  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  /**
   * The constructor is private, so create is the only way in; the providers are kept exactly as
   * passed, including any nulls, which fail only when get reads them.
   */
  private MainViewModel_Factory(
      Provider<CollectionsContentUseCase> collectionsContentUseCaseProvider,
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
    // Providers are queried in the order the arguments are written, and a new MainViewModel is
    // returned on each call; if any provider throws, no view model is built.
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
   * Parameter order matches the constructor call below; because all four types differ, a swapped
   * argument stops compilation rather than misrouting a dependency.
   */
  public static MainViewModel newInstance(
      CollectionsContentUseCase collectionsContentUseCase, ContentsRepository contentsRepository,
      SearchUseCase searchUseCase, LinksRepository linksRepository) {
    return new MainViewModel(collectionsContentUseCase, contentsRepository, searchUseCase, linksRepository);
  }
}
