/*
 * Builds EpisodesViewModel instances for Dagger from four stored providers. Each get() reads the
 * providers in a fixed order: saved state, contents, links, settings. It hands the values to
 * newInstance, which calls the view model constructor. create() is a static wrapper around the
 * constructor. No view model is cached, so every get() returns a new one; whether the dependencies
 * are shared depends on each provider's own scoping.
 */
package com.ralvofen.moviefeed.ui.feed.episodes;

import androidx.lifecycle.SavedStateHandle;

import com.ralvofen.core.domain.repositories.ContentsRepository;
import com.ralvofen.core.domain.repositories.LinksRepository;
import com.ralvofen.core.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EpisodesViewModel_Factory implements Factory<EpisodesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContentsRepository> contentRepositoryProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public EpisodesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentsRepository> contentRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public EpisodesViewModel get() {
    // Every call reads all four providers before construction starts, so an exception from any
    // provider means no view model is built.
    return newInstance(savedStateHandleProvider.get(), contentRepositoryProvider.get(), linksRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static EpisodesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentsRepository> contentRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new EpisodesViewModel_Factory(savedStateHandleProvider, contentRepositoryProvider, linksRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, so a caller that already holds them can
   * build the view model directly; the argument order mirrors the constructor.
   */
  public static EpisodesViewModel newInstance(SavedStateHandle savedStateHandle,
      ContentsRepository contentRepository, LinksRepository linksRepository,
      SettingsRepository settingsRepository) {
    return new EpisodesViewModel(savedStateHandle, contentRepository, linksRepository, settingsRepository);
  }
}
