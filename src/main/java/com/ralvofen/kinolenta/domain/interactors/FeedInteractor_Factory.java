/*
 * Builds FeedInteractor objects by pulling a contents, a favourites and an episodes repository
 * from three providers fixed at construction. Since the constructor is private, create() is the
 * only way to get a factory. get() asks each provider for a value on every call and hands the
 * three values to newInstance. Whether the repositories are shared between calls therefore depends
 * on the providers, not on this class.
 */
package com.ralvofen.kinolenta.domain.interactors;

import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository;
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedInteractor_Factory implements Factory<FeedInteractor> {
  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private FeedInteractor_Factory(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
  }

  @Override
  public FeedInteractor get() {
    // The providers are queried left to right on each call, and a new FeedInteractor is returned
    // every time, so nothing is cached here.
    return newInstance(contentsRepositoryProvider.get(), favouritesRepositoryProvider.get(), episodesRepositoryProvider.get());
  }

  public static FeedInteractor_Factory create(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider) {
    return new FeedInteractor_Factory(contentsRepositoryProvider, favouritesRepositoryProvider, episodesRepositoryProvider);
  }

  public static FeedInteractor newInstance(ContentsRepository contentsRepository,
      FavouritesRepository favouritesRepository, EpisodesRepository episodesRepository) {
    return new FeedInteractor(contentsRepository, favouritesRepository, episodesRepository);
  }
}
