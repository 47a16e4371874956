/*
 * Creates BookmarksViewModel instances from a favourites provider and a history provider. The
 * static create() wraps both providers in a factory whose get() resolves them again on each call.
 * It forwards them to newInstance(), the one place that calls the view model constructor.
 */
package com.ralvofen.moviefeed.ui.bookmarks;

import com.ralvofen.core.domain.repositories.FavouritesRepository;
import com.ralvofen.core.domain.repositories.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public BookmarksViewModel_Factory(Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // Favourites is resolved before history; if either provider throws, no view model is built,
    // and a failure in favourites means history is never requested.
    return newInstance(favouritesRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static BookmarksViewModel_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new BookmarksViewModel_Factory(favouritesRepositoryProvider, historyRepositoryProvider);
  }

  public static BookmarksViewModel newInstance(FavouritesRepository favouritesRepository,
      HistoryRepository historyRepository) {
    return new BookmarksViewModel(favouritesRepository, historyRepository);
  }
}
