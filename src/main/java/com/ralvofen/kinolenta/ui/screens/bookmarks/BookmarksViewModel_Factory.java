/*
 * Produces BookmarksViewModel objects from a favourites repository and a history repository. Both
 * providers are fixed at create(), since the constructor is private. get() reads both and forwards
 * them through newInstance, which keeps the argument order of the view model constructor.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks;

import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository;
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private BookmarksViewModel_Factory(Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // Favourites is read first, then history, and every call builds a separate BookmarksViewModel.
    return newInstance(favouritesRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static BookmarksViewModel_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new BookmarksViewModel_Factory(favouritesRepositoryProvider, historyRepositoryProvider);
  }

  /**
   * Static, so code that already holds both repositories can build the view model without a
   * factory.
   */
  public static BookmarksViewModel newInstance(FavouritesRepository favouritesRepository,
      HistoryRepository historyRepository) {
    return new BookmarksViewModel(favouritesRepository, historyRepository);
  }
}
