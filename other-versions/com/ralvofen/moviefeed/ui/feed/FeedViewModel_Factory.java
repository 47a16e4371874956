/*
 * Builds FeedViewModel instances from three repository providers: contents, links and settings.
 * create() captures the providers, and get() resolves all three on each call and passes them to
 * newInstance(). newInstance() calls the constructor directly, so callers that already hold the
 * repositories can skip the providers. No instance is kept, so each get() yields a new view model.
 */
package com.ralvofen.moviefeed.ui.feed;

import com.ralvofen.core.domain.repositories.ContentsRepository;
import com.ralvofen.core.domain.repositories.LinksRepository;
import com.ralvofen.core.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FeedViewModel_Factory(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FeedViewModel get() {
    // Resolution runs left to right: contents, then links, then settings, in the constructor's
    // parameter order. An exception from an earlier provider stops the later ones from being
    // called.
    return newInstance(contentsRepositoryProvider.get(), linksRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FeedViewModel_Factory create(
      Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FeedViewModel_Factory(contentsRepositoryProvider, linksRepositoryProvider, settingsRepositoryProvider);
  }

  public static FeedViewModel newInstance(ContentsRepository contentsRepository,
      LinksRepository linksRepository, SettingsRepository settingsRepository) {
    return new FeedViewModel(contentsRepository, linksRepository, settingsRepository);
  }
}
